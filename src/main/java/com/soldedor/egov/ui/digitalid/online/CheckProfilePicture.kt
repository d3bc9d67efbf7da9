/*
 * Loads the profile picture data from the repository into profileData in the shared UI state. It
 * follows the same raise-flag, call, clear-flag pattern as the address and signature checks, with
 * its own isLoadingProfilePicture flag.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

suspend fun DigitalIdOnlineViewModel.checkProfilePicture() {

    // A separate flag per check lets each part of the screen show its own progress while the
    // others are still loading.
    mutableUiState.update { uiState ->
        uiState.copy(
            isLoadingProfilePicture = true
        )
    }

    when (val response = checkProfilePictureUseCase.repository.checkProfilePicture()) {
        is Result.Loading -> {

        }

        is Result.Success -> {
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoadingProfilePicture = false,
                    profileData = response.data
                )
            }
        }

        is Result.Error -> {
            // profileData is left unchanged here, so any picture loaded earlier stays in place.
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoadingProfilePicture = false,
                    errorMessage = response.message
                )
            }
        }
    }

}
