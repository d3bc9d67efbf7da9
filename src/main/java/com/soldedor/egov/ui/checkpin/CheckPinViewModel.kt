/*
 * Keeps the check-PIN screen state in one MutableStateFlow and publishes it as state. Typed text
 * arrives through onTextChanged. onCheckPin sends the stored pin to the repository and records a
 * success or an error. onResetState clears those outcomes so the view can react to each one once.
 */
package com.soldedor.egov.ui.checkpin

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.CheckPinForm
import com.soldedor.egov.data.model.Result
import pin.CheckPinUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckPinViewModel(
    private val checkPinUseCase: CheckPinUseCase
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(CheckPinUiState())

    /**
     * Started eagerly in viewModelScope, so state holds the latest value even when nothing is
     * collecting it.
     */
    val state = mutableState
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = mutableState.value
        )

    val onTextChanged: (String, Field) -> Unit = { text, field ->
        mutableState.update { previous ->
            when (field) {
                Field.MESSAGE -> previous.copy(message = text)
                Field.PIN -> previous.copy(pin = text)
            }
        }
    }

    val onCheckPin: () -> Unit = {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            // The pin is read from the current state, so it must already have reached
            // onTextChanged before this runs.
            checkPinUseCase.repository.checkPin(CheckPinForm(mutableState.value.pin))
                .let { result ->
                    when (result) {
                        is Result.Success -> {
                            // On success, the stored message text becomes successMessage; nothing
                            // is taken from the result.
                            mutableState.update {
                                it.copy(
                                    isLoading = false,
                                    successMessage = mutableState.value.message
                                )
                            }
                        }

                        is Result.Error -> {
                            mutableState.update {
                                it.copy(isLoading = false, errorMessage = result.message)
                            }
                        }

                        is Result.Loading -> {

                        }
                    }
                }
        }
    }

    val onResetState: () -> Unit = {
        mutableState.update {
            it.copy(
                isLoading = false,
                successMessage = null,
                errorMessage = null
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the outcomes here leaves only the typed message and pin in state.
        onResetState.invoke()
    }
}
