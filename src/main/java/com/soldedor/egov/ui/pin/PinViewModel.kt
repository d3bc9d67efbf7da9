/*
 * Each setupPin call launches one coroutine that emits Loading and then the Result the use case
 * returns. The flow is shared with no replay, so only collectors already subscribed see either
 * value.
 */
package com.soldedor.egov.ui.pin

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.pin.SetupPinUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** Saves the confirmed MPIN of [PinActivity] on the server. */
class PinViewModel(private val setupPinUseCase: SetupPinUseCase) : BaseViewModel() {

    private val mutableState = MutableSharedFlow<Result<String>>()
    val state = mutableState.asSharedFlow()

    fun setupPin(pin: String) {
        viewModelScope.launch {
            mutableState.emit(Result.Loading)
            mutableState.emit(setupPinUseCase.setupPin(pin))
        }
    }
}
