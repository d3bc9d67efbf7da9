/*
 * Runs a two-step profile photo change. uploadProfilePhoto sends the file, and on success passes
 * the returned URL to updateProfilePhoto, which saves it to the profile. Each step reports back
 * through LiveData: a progress value that returns to 0 after success or error, an error message
 * event, and a photo-updated event.
 */
package com.soldedor.egov.ui.kyc.liveselfie.selfiereview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.kyc.UpdateProfilePhotoUseCase
import com.soldedor.egov.domain.photo.UploadPhotoUseCase
import kotlinx.coroutines.launch
import java.io.File

class EltaRelReviewViewModel(
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val updateProfilePhotoUseCase: UpdateProfilePhotoUseCase
) : BaseViewModel() {

    val photoUpdatedEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()

    val retryEvent = MutableLiveData<Event<Unit>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent = MutableLiveData<Event<Unit>>()

    /**
     * Percentage for the progress indicator, where 0 means idle; this class only ever sets it to
     * 0, 75 or 100.
     */
    val progress = MutableLiveData(0)

    fun uploadProfilePhoto(photoUri: File) {
        viewModelScope.launch {
            when (val result = uploadPhotoUseCase.uploadPhoto(photoUri)) {
                is Result.Success -> {
                    // The upload result must carry the URL as a String, or this cast throws.
                    val profilePhotoUrl = result.data as String
                    updateProfilePhoto(profilePhotoUrl)
                    // updateProfilePhoto returns as soon as its coroutine is launched, so 75 marks
                    // the upload as finished while the profile update may still be running.
                    progress.value = 75
                }
                is Result.Error -> {
                    progress.value = 0
                    errorEvent.value = Event(result.message)
                }
                is Result.Loading -> {}
            }
        }
    }


    /**
     * Public so a URL that is already uploaded can be saved without a new upload.
     */
    fun updateProfilePhoto(profilePhotoUrl: String) {
        viewModelScope.launch {

            when (val result = updateProfilePhotoUseCase.updateProfilePhoto(profilePhotoUrl)) {
                is Result.Success -> {
                    progress.value = 100
                    photoUpdatedEvent.value = Event(Unit)
                    // setValue notifies active observers at once, so they see 100, then the event,
                    // then this reset that readies the next attempt.
                    progress.value = 0
                }
                is Result.Error -> {
                    progress.value = 0
                    errorEvent.value = Event(result.message)
                }
                is Result.Loading -> {}
            }
        }
    }
}
