/*
 * Drives the profile photo edit flow and publishes its progress as one immutable UI state. Each
 * action is a lambda field that launches a coroutine in viewModelScope, sets isLoading, calls a
 * use case and maps its Result into state, ignoring Loading results. A successful upload chains
 * straight into saving the returned photo reference, so one upload call sets isLoading true,
 * false, then true again before the save settles. onResetState clears the outcome and error once
 * the UI has shown them.
 */
package com.soldedor.egov.ui.profile.edit.photo

import androidx.lifecycle.viewModelScope
import com.soldedor.egov.data.model.ProfilePictureUpdateForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.photo.UploadPhotoUseCase
import com.soldedor.egov.domain.profile.GetProfileUseCase
import base.BaseViewModel
import usecase.UpdateProfilePictureUseCase
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ProfileEditPhotoViewModel(
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val updateProfilePictureUseCase: UpdateProfilePictureUseCase,
    private val getProfileUseCase: GetProfileUseCase,
) : BaseViewModel() {
    /**
     * This is the single source of UI state, and every change goes through update, which applies
     * each copy atomically so concurrent coroutines do not overwrite each other's fields.
     */
    private val uiState = MutableStateFlow(ProfileEditPhotoUiState())

    /**
     * With SharingStarted.Eagerly, stateIn begins collecting at once, seeded with the current
     * value, so uiStateFlow mirrors uiState for the life of the view model scope without exposing
     * the mutable flow.
     */
    val uiStateFlow: StateFlow<ProfileEditPhotoUiState> =
        uiState.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value)

    val onUploadPhoto: (File) -> Unit =  { photoUri: File ->
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }

            when (val result = uploadPhotoUseCase.uploadPhoto(originalPhoto = photoUri)) {
                is Result.Success -> {
                    uiState.update { it.copy(isLoading = false,) }
                    // The uploaded photo reference is saved to the profile right away
                    onSaveProfilePhoto(result.data)
                }
                is Result.Error -> uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> { }
            }
        }
    }

    val onSaveProfilePhoto: (String) -> Unit = { photo: String ->
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            val form = ProfilePictureUpdateForm(
                photo = photo
            )

            when (val result = updateProfilePictureUseCase.repository.updateProfilePicture(form)) {
                is Result.Success -> {
                    // isSuccess becomes true only when the returned string is non-blank, so an
                    // empty success payload counts as failure, like an Error result; neither
                    // failure path sets errorMessage.
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            isSuccess = result.data.isNotBlank()
                        )
                    }
                }
                is Result.Error -> uiState.update { it.copy(isLoading = false, isSuccess = false) }
                is Result.Loading -> { }
            }
        }
    }

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }

            // forceUpdate = false allows the use case to answer with a cached profile.
            when (val result = getProfileUseCase.execute(forceUpdate = false)) {
                is Result.Success -> uiState.update { it.copy(isLoading = false, profile = result.data) }
                is Result.Error -> uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> { }
            }
        }
    }

    /**
     * Returns isSuccess to null, meaning no save outcome, and clears any error so it is not
     * shown again.
     */
    val onResetState: () -> Unit = {
        uiState.update { it.copy(isLoading = false, isSuccess = null, errorMessage = null) }
    }
}
