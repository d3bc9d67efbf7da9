package com.soldedor.egov.ui.kyc.id

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.launch
import usecase.GetFilteredRequiredIdTypesUseCase

/** The valid-ID step of KYC: the kinds of ID to choose from and the screen's events. */
class KycValidIDViewModel(
    private val getFilteredRequiredIdTypesUseCase: GetFilteredRequiredIdTypesUseCase
) : BaseViewModel() {
    /** The names of the kinds of ID the user may present. */
    val idTypes = MutableLiveData<List<String>>()
    /** Whether the kinds of ID are being loaded. */
    val idTypesStatus = MutableLiveData<Boolean>()
    val messageEvent = MutableLiveData<Event<String>>()
    val clearEvent = MutableLiveData<Event<Unit>>()
    val loadEvent = MutableLiveData<Event<Unit>>()
    val dropDownEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent = MutableLiveData<Event<Boolean>>()

    fun loadIdTypes() {
        viewModelScope.launch {
            idTypesStatus.value = true
            when (val result = getFilteredRequiredIdTypesUseCase.repository.getFilteredRequiredIdTypes(true)) {
                is Result.Success -> idTypes.value = result.data.map { it.name }
                is Result.Error -> messageEvent.value = Event(result.message)
                is Result.Loading -> Unit
            }
            idTypesStatus.value = false
        }
    }

    fun showWarning(message: String) {
        messageEvent.value = Event(message)
    }

    /** The ID is captured and its number filled: go on to the review. */
    fun sendIdResults() {
        navigateEvent.value = Event(true)
    }
}
