/*
 * Keeps the review screen's state in one flow. onGetArguments stores the photo file. onUploadPhoto
 * sends it through the upload use case in viewModelScope and records either the returned URL or
 * the error message. onResetState clears those outcome fields but keeps the photo. The callbacks
 * are lambda properties, so they can be handed straight to UI handlers.
 */
package com.soldedor.egov.ui.services.galdatro.review

import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.photo.UploadPhotoUseCase
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * ViewModel for the galdaTro review screen.
 *
 * Manages:
 * - Selected photo file
 * - Upload progress and state
 */
class GaldaTroServiceReviewViewModel (
    private val uploadPhotoUseCase: UploadPhotoUseCase
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(GaldaTroServiceReviewUiState())
    /**
     * Read-only view of _uiState, started eagerly so it holds the current value before anything
     * collects it.
     */
    val uiState: StateFlow<GaldaTroServiceReviewUiState> = _uiState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = _uiState.value
        )

    /**
     * Stores the photo to be reviewed.
     */
    val onGetArguments: (File) -> Unit = { photoUri ->
        _uiState.update { it.copy(photoUri = photoUri) }
    }

    /**
     * Calls the upload use case with the selected photo.
     */
    val onUploadPhoto: () -> Unit = {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // The photo is read when the coroutine runs, so the file last stored by onGetArguments
            // is the one uploaded. With no photo, no upload is attempted and result is null.
            val uri = _uiState.value.photoUri
            val result = uri?.let {
                uploadPhotoUseCase.uploadPhoto(it)
            }

            when (result) {
                is Result.Success -> {
                    val url = result.data
                    _uiState.update { it.copy(isLoading = false, fileUrl = url) }
                }
                is Result.Error -> {
                    _uiState.update {it.copy(isLoading = false, errorMessage = result.message)}
                }
                else -> {}
            }
        }
    }

    /**
     * Clears the loading flag, error message and uploaded file URL.
     */
    val onResetState: () -> Unit = {
        _uiState.update { it.copy(isLoading = false, errorMessage = null, fileUrl = null) }
    }
}
