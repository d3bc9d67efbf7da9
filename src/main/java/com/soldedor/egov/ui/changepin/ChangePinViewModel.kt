package com.soldedor.egov.ui.changepin

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.CheckPinForm
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import pin.CheckPinUseCase

/**
 * First step of changing the MPIN: the current one is checked with the server before a new one is
 * nominated.
 */
class ChangePinViewModel(private val checkPinUseCase: CheckPinUseCase) : BaseViewModel() {

    private val mutableState = MutableSharedFlow<ChangePinState>()
    val state = mutableState.asSharedFlow()

    /** The binding's confirm button: the screen answers with the typed PIN. */
    fun onButtonClick() {
        viewModelScope.launch { mutableState.emit(ChangePinState.ValidateCurrentPin) }
    }

    fun validatedCurrentPin(pin: String) {
        viewModelScope.launch {
            mutableState.emit(ChangePinState.HasLoading(true))
            val result = checkPinUseCase.repository.checkPin(CheckPinForm(pin))
            mutableState.emit(ChangePinState.HasLoading(false))
            when (result) {
                is Result.Success -> mutableState.emit(ChangePinState.NavigateToNominate)
                is Result.Error -> mutableState.emit(ChangePinState.Error(result.message))
                else -> {}
            }
        }
    }
}
