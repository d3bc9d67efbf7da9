/*
 * Keeps the ID-check screen state in one MutableStateFlow and exposes it read-only as state, so
 * changes come only through the lambda fields. A check sets loading, awaits the use case in
 * viewModelScope, then records either validity or the error message. A reset restores every
 * default.
 */
package com.soldedor.egov.ui.services.galdatro

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.kyc.CheckValidIdUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GaldaTroServiceViewModel(
    private val checkValidIdUseCase: CheckValidIdUseCase
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(GaldaTroServiceUiState())

    val state = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableState.value
    )

    val onShowToolTip: (Boolean) -> Unit = { flag ->
        mutableState.update { state -> state.copy(isShowToolTip = flag) }
    }

    val onCheckValidId: (Map<String, String>, List<String>) -> Unit =
        { additionalDetails, resultText ->
            viewModelScope.launch {
                // Set before the suspending call so the UI can show progress while the use case
                // runs.
                mutableState.update { state -> state.copy(isLoading = true) }

                // Success marks the passport valid, while Error clears that flag and stores the
                // error's message for display.
                when (val response = checkValidIdUseCase.checkValidId(additionalDetails, resultText)) {
                    is Result.Loading -> {}
                    is Result.Success -> {
                        mutableState.update { state -> state.copy(isLoading = false, isValidPassport = true) }
                    }
                    is Result.Error -> {
                        mutableState.update { state ->
                            state.copy(
                                isLoading = false,
                                isValidPassport = false,
                                errorMessage = response.message
                            )
                        }
                    }
                }
            }
        }

    /**
     * Replaces the whole state with defaults, which drops any validity flag or error message left
     * from an earlier check.
     */
    val onResetState: () -> Unit = {
        mutableState.update { GaldaTroServiceUiState() }
    }
}
