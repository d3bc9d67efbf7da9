/*
 * Holds the picture and selections that the screen sets before continuing. onContinue uploads the
 * picture, requests the ID with what the upload returned, and reports the outcome through
 * successEvent or messageEvent.
 */
package com.soldedor.egov.ui.mineria.id.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.MerchantId
import com.soldedor.egov.data.model.MineriaIdForm
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.photo.UploadPhotoUseCase
import java.io.File
import kotlinx.coroutines.launch
import repository.DigitalIdRepository

/** The review of a captured national-ID picture: what was captured and the screen's events. */
class MineriaReviewIdViewModel(
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val digitalIdRepository: DigitalIdRepository,
) : BaseViewModel() {
    /**
     * Must be set before onContinue, which otherwise returns without doing anything.
     */
    var photoFile: File? = null
    var requirementIdType: RequirementIdType? = null
    var merchantId: MerchantId? = null

    val messageEvent = MutableLiveData<Event<String>>()
    val popBackEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val successEvent = MutableLiveData<Event<Unit>>()

    /** Continue: the picture is uploaded, then the national ID is requested with its URL. */
    fun onContinue() {
        // With no picture there is no upload and no event.
        val photo = photoFile ?: return
        viewModelScope.launch {
            val upload = uploadPhotoUseCase.uploadPhoto(photo)
            // A failed upload becomes the result itself, so its error message reaches messageEvent
            // and no request is made. On success, upload.data goes into MineriaIdForm.
            val result = if (upload is Result.Success) digitalIdRepository.requestDigitalId(MineriaIdForm(upload.data)) else upload
            // A Loading result, or any other result, emits nothing.
            when (result) {
                is Result.Success -> successEvent.value = Event(Unit)
                is Result.Error -> messageEvent.value = Event(result.message)
                else -> Unit
            }
        }
    }
}
