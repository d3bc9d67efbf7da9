/*
 * Checks the user's electronic signature through the repository and mirrors the request in the
 * shared UI state. The loading flag is raised before the call and cleared when it returns,
 * together with either the signature data or the error message.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

suspend fun DigitalIdOnlineViewModel.checkDigitalSignature() {

    // update applies the copy as one read-modify-write on the state flow, so fields set by the
    // sibling check functions running alongside are kept.
    mutableUiState.update { uiState ->
        uiState.copy(
            isLoadingDigitalSignature = true
        )
    }

    when (val response = checkESignatureUseCase.repository.checkESignature()) {
        is Result.Loading -> {

        }

        is Result.Success -> {
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoadingDigitalSignature = false,
                    checkESignatureData = response.data
                )
            }
        }

        is Result.Error -> {
            // checkESignatureData keeps its earlier value on error; only errorMessage and the flag
            // change.
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoadingDigitalSignature = false,
                    errorMessage = response.message
                )
            }
        }
    }
}
