package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.flow.update

suspend fun DigitalIdOnlineViewModel.checkProfilePicture() {

    // The loading flag is raised first so the picture area shows progress until getProfilePicture
    // returns.
    mutableUiState.update { uiState ->
        uiState.copy(
            isProfilePictureLoading = true
        )
    }

    when (val response = checkProfilePictureUseCase.api.getProfilePicture()) {
        is Result.Loading -> {

        }

        is Result.Success -> {
            // One update clears the flag and stores the picture data together, keeping both
            // consistent for collectors.
            mutableUiState.update { uiState ->
                uiState.copy(
                    isProfilePictureLoading = false,
                    profileData = response.data
                )
            }
        }

        is Result.Error -> {
            mutableUiState.update { uiState ->
                uiState.copy(
                    isProfilePictureLoading = false,
                    errorDigitalSignature = response.message
                )
            }
        }
    }

}
