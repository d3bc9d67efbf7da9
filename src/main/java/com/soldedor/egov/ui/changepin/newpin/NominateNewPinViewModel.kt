package com.soldedor.egov.ui.changepin.newpin

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.pin.ChangePinUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** The new MPIN of a PIN change: confirmed on screen, then saved in place of the current one. */
class NominateNewPinViewModel(private val changePinUseCase: ChangePinUseCase) : BaseViewModel() {

    private val mutableState = MutableSharedFlow<NominateNewPinState>()
    val state = mutableState.asSharedFlow()

    /** The binding's confirm button: the screen compares the two entries. */
    fun onButtonClick() {
        viewModelScope.launch { mutableState.emit(NominateNewPinState.PinOperationEntry) }
    }

    fun validateNewPin(oldPin: String, newPin: String) {
        viewModelScope.launch {
            mutableState.emit(NominateNewPinState.Loading(true))
            val result = changePinUseCase.changePin(oldPin, newPin)
            mutableState.emit(NominateNewPinState.Loading(false))
            when (result) {
                is Result.Success -> mutableState.emit(NominateNewPinState.Success)
                is Result.Error -> mutableState.emit(NominateNewPinState.ToastMessage(result.message))
                else -> {}
            }
        }
    }
}
