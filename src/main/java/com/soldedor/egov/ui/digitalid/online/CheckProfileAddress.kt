/*
 * Fetches the profile address from the repository and records the request in the shared UI state.
 * isLoadingProfileAddress goes true before the suspend call and false afterwards. On success
 * profileAddressData is stored, and on error the message is stored.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

suspend fun DigitalIdOnlineViewModel.checkProfileAddress() {
    // The flag is set before the call, so observers see loading for the whole time the request is
    // suspended.
    mutableUiState.update { uiState ->
        uiState.copy(
            isLoadingProfileAddress = true
        )
    }

    when (val response = checkProfileAddressUseCase.repository.checkProfileAddress()) {
        is Result.Loading -> {

        }

        is Result.Success -> {
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoadingProfileAddress = false,
                    profileAddressData = response.data
                )
            }
        }

        is Result.Error -> {
            // errorMessage is the same field the signature and picture checks write, so the last
            // failure to finish is the one shown.
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoadingProfileAddress = false,
                    errorMessage = response.message
                )
            }
        }
    }
}
