/*
 * Uploads a signature string and publishes loading, success and error fields as a StateFlow for
 * the confirm screen. onUploadProfileSignature updates mutableUiState before and after the
 * repository call, and onResetState returns the fields to their defaults so a finished result can
 * be cleared before the next attempt.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.UploadESignatureForm
import domain.UploadESignatureUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DigitalSignatureConfirmViewModel(
    private val uploadESignatureUseCase: UploadESignatureUseCase
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(DigitalSignatureConfirmUiState())
    /**
     * Started eagerly with the current value, so collectors get a value at once and see every
     * later update.
     */
    val uiState = mutableUiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        mutableUiState.value
    )

    val onUploadProfileSignature: (String) -> Unit = { signature ->
        viewModelScope.launch {
            // show loading dialog
            mutableUiState.update {
                it.copy(
                    isLoading = true
                )
            }
            val form = UploadESignatureForm(signature)
            // The repository is reached through the use case's repository property; a Loading
            // result leaves isLoading true.
            when (val result = uploadESignatureUseCase.repository.uploadSignature(form)) {
                is Result.Loading -> {
                    // do nothing
                }
                is Result.Success -> {
                    // hide loading dialog
                    mutableUiState.update {
                        // errorMessage is left as it was, so a message from an earlier failure
                        // stays unless onResetState runs.
                        it.copy(
                            isLoading = false,
                            isSuccess = true
                        )
                    }
                }
                is Result.Error -> {
                    // hide loading dialog
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            isSuccess = false,
                            errorMessage = result.message
                        )
                    }
                }
            }
        }
    }

    val onResetState: () -> Unit = {
        // reset to the initial state
        mutableUiState.update {
            it.copy(
                isLoading = false,
                isSuccess = false,
                errorMessage = null
            )
        }
    }
}
