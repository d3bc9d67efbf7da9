/*
 * Uploads an ID photo and then submits the returned URL with the ID type as a valid-ID form, and
 * loads the profile on its own. Progress, errors and results go out through LiveData fields, with
 * errors and results wrapped in Event. uploadPhoto must run first, since submitValidId is only
 * reached with the URL from a successful upload.
 */
package com.soldedor.egov.ui.kyc.id.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.KycValidIdsForm
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.photo.UploadPhotoUseCase
import com.soldedor.egov.domain.profile.GetProfileUseCase
import java.io.File
import kotlinx.coroutines.launch
import usecase.SubmitValidIdUseCase

class KycValidIDReviewViewModel(
    private val submitValidIdUseCase: SubmitValidIdUseCase,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val getProfileUseCase: GetProfileUseCase
) : BaseViewModel() {

    /**
     * Goes through 10 when the upload starts, 75 after a successful upload, and 100 then 0 after a
     * successful submit; any failure resets it to 0.
     */
    val uploadProgress = MutableLiveData(0)
    val errorMessage = MutableLiveData<Event<String>>()
    val resetEvent = MutableLiveData<Event<Unit>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    val goToIdListEvent = MutableLiveData<Event<Unit>>()
    val validIdUrl = MutableLiveData<Event<String>>()
    val profileLoaded = MutableLiveData<Event<Profile>>()

    /*---------------------------------------------------------------------------------------------------------------
     * Public Functions
     ---------------------------------------------------------------------------------------------------------------*/
    fun loadProfile() {
        viewModelScope.launch {
            // Only Success and Error change state; any other Result is ignored.
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> profileLoaded.value = Event(result.data)
                is Result.Error -> errorMessage.value = Event(result.message)
                else -> Unit
            }
        }
    }

    fun uploadPhoto(photoUri: File, idType: String) {
        // Set on the calling thread before the coroutine starts, so observers see upload activity
        // at once.
        uploadProgress.value = 10
        viewModelScope.launch {
            when (val uploadResult = uploadPhotoUseCase.uploadPhoto(photoUri)) {
                is Result.Success -> {
                    // submitValidId returns as soon as its coroutine is launched and does not wait
                    // for the submit result.
                    submitValidId(idType, uploadResult.data)
                    uploadProgress.value = 75
                }
                is Result.Error -> {
                    uploadProgress.value = 0
                    errorMessage.value = Event(uploadResult.message)
                }
                else -> Unit
            }
        }
    }

    /*---------------------------------------------------------------------------------------------------------------
     * Private Functions
     ---------------------------------------------------------------------------------------------------------------*/
    private fun submitValidId(type: String, idUrl: String) {
        viewModelScope.launch {
            val kycValidID = KycValidIdsForm(
                idUrl,
                type
            )
            // The form is sent through the use case's repository directly.
            when (val result = submitValidIdUseCase.repository.submitValidIds(kycValidID)) {
                is Result.Success -> {
                    uploadProgress.value = 100
                    // Carries the uploaded URL from the upload step to observers.
                    validIdUrl.value = Event(idUrl)
                    // Reset right after 100, so observers see both values in turn.
                    uploadProgress.value = 0
                }
                is Result.Error -> {
                    uploadProgress.value = 0
                    errorMessage.value = Event(result.message)
                }
                else -> Unit
            }
        }
    }
}
