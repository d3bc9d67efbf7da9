/*
 * Holds the state for the e-mail address KYC step: the typed address, whether it passes the
 * injected validator, and one-shot events that report the outcome of a verification request.
 * Screens observe the LiveData fields, and requestVerification runs on viewModelScope, so it is
 * cancelled when the view model is cleared.
 */
package com.soldedor.egov.ui.kyc.emailaddress

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.Information
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.launch
import usecase.RequestEmailVerificationUseCase
import usecase.ValidInputUseCase

class KycEmailAddressViewModel(
    private val requestEmailVerificationUseCase: RequestEmailVerificationUseCase,
    private val validInputUseCase: ValidInputUseCase
) : BaseViewModel() {

    val isLoading = MutableLiveData<Boolean?>()

    val successEvent = MutableLiveData<Event<Information>>()

    val errorEvent = MutableLiveData<Event<String>>()

    val navigateEvent = MutableLiveData<Event<Unit>>()

    val nextEvent = MutableLiveData<Event<Unit>>()

    val email = MutableLiveData("")

    /**
     * Recomputed on every change to email, so an empty address counts as valid only if
     * validInputUseCase returns Result.Success for it; the cast depends on map returning a
     * MediatorLiveData.
     */
    val isEmailValid = email.map {
        validInputUseCase.execute(it) is Result.Success
    } as MediatorLiveData<Boolean>

    fun requestVerification(email: String) {
        viewModelScope.launch {
            // Calls the use case's repository directly; on success or error, isLoading is set to
            // false and the payload is wrapped in an Event so each observer handles it once, while
            // Loading changes nothing.
            when (val result = requestEmailVerificationUseCase.repository.getInformation(email)) {
                is Result.Success -> {
                    isLoading.value = false
                    successEvent.value = Event(result.data)
                }

                is Result.Error -> {
                    isLoading.value = false
                    errorEvent.value = Event(result.message)
                }

                is Result.Loading -> Unit
            }
        }
    }
}
