/*
 * Holds the form state for the mobile-number registration step in one MutableStateFlow, exposed
 * read-only as uiState. The text and country callbacks copy single values into that state. onNext
 * takes a snapshot of the state, turns it into a trimmed send-OTP form, runs the use case in
 * viewModelScope, and stores either the returned data or the error message. onResetState sets
 * loading, data and error back to false and null.
 */
package com.soldedor.egov.ui.register.mobile

import com.soldedor.egov.ui.register.smsotp.Field

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.CountryDetail
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberSendOtpForm
import com.soldedor.egov.domain.register.RegisterMobileNumberSendOtpUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterMobileViewModel(
    private val sendOtpUseCase: RegisterMobileNumberSendOtpUseCase
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow<RegisterMobileUiState>(RegisterMobileUiState())

    /**
     * Eagerly starts collecting at once, seeded with the current value, so uiState has a value
     * from construction onward.
     */
    val uiState: StateFlow<RegisterMobileUiState> = mutableUiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        mutableUiState.value
    )

    val onTextChanged: (Field, String) -> Unit = { field, value ->
        viewModelScope.launch {
            // Any field not listed here falls into else, so its text never reaches the state.
            when (field) {
                Field.FIRST_NAME -> mutableUiState.update { it.copy(firstName = value) }
                Field.MIDDLE_NAME -> mutableUiState.update { it.copy(middleName = value) }
                Field.LAST_NAME -> mutableUiState.update { it.copy(lastName = value) }
                Field.SUFFIX -> mutableUiState.update { it.copy(suffix = value) }
                Field.EMAIL_ADDRESS -> mutableUiState.update { it.copy(emailAddress = value) }
                Field.MOBILE_NUMBER -> mutableUiState.update { it.copy(mobileNumber = value) }
                else -> Unit
            }
        }
    }

    val onCountryCodeChanged: (CountryDetail) -> Unit = { countryDetail ->
        viewModelScope.launch {
            mutableUiState.update { it.copy(countryDetail = countryDetail) }
        }
    }

    /**
     * The form is built from the state before the coroutine launches, so edits made while the
     * request runs don't change what is sent. For example, a null countryDetail sends countryCode
     * and mobilePrefix as "".
     */
    val onNext: () -> Unit = {
        val uiState = mutableUiState.value
        val form = RegisterMobileNumberSendOtpForm(
            firstName = uiState.firstName.trim(),
            // a suffix of "N/A" is sent as empty
            suffix = if (uiState.suffix == "N/A") "" else uiState.suffix.trim(),
            middleName = uiState.middleName.trim(),
            lastName = uiState.lastName.trim(),
            email = uiState.emailAddress.trim(),
            mobile = uiState.mobileNumber.trim(),
            countryCode = uiState.countryDetail?.selectedCountryNameCode ?: "",
            mobilePrefix = uiState.countryDetail?.selectedCountryCodeWithPlus ?: "",
        )

        viewModelScope.launch {
            // isLoading is set before the suspending call and cleared again in both the success
            // and error branches.
            mutableUiState.update { it.copy(isLoading = true) }
            val response = sendOtpUseCase.sendOtp(form)
            if (response is Result.Success) {
                // On success only loading and data change, so any earlier errorMessage stays in
                // the state.
                mutableUiState.update { it.copy(isLoading = false, registerMobileNumberSendOtpData = response.data) }
            } else if (response is Result.Error) {
                // On error the data is set to null, so a success from an earlier attempt doesn't
                // remain next to the new message.
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        registerMobileNumberSendOtpData = null,
                        errorMessage = response.message
                    )
                }
            }
        }
    }

    /**
     * This runs synchronously, unlike the launched handlers above, so the reset is already in the
     * state when the call returns.
     */
    val onResetState: () -> Unit = {
        mutableUiState.update {
            it.copy(isLoading = false, registerMobileNumberSendOtpData = null, errorMessage = null)
        }
    }
}
