/*
 * Collects the form field by field into RegisterUiState, validates it on Next, then sends the OTP
 * request. The outcome lands in isSuccess or errorMessage, which the screen clears with
 * onRegistered after acting on it. onScreenOpened fills in the suffix choices.
 */
package com.soldedor.egov.ui.register

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressSendOtpForm
import com.soldedor.egov.domain.register.RegisterEmailAddressSendOtpUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The first registration step: the person's names and e-mail address, to which Next sends the
 * e-mail OTP.
 */
class RegisterViewModel(
    private val sendOtpUseCase: RegisterEmailAddressSendOtpUseCase
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = mutableUiState.asStateFlow()

    val onFieldChanged: (Field, String) -> Unit = { field, value ->
        mutableUiState.update {
            when (field) {
                Field.FIRST_NAME -> it.copy(firstName = value)
                Field.SUFFIX -> it.copy(suffix = value)
                Field.MIDDLE_NAME -> it.copy(middleName = value)
                // The checkbox arrives as text. Only "true", in any letter case, becomes true;
                // anything else becomes false.
                Field.IS_MIDDLE_NAME_CHECK -> it.copy(isMiddleNameCheck = value.toBoolean())
                Field.LAST_NAME -> it.copy(lastName = value)
                Field.EMAIL_ADDRESS -> it.copy(emailAddress = value)
            }
        }
    }

    fun onScreenOpened() {
        mutableUiState.update { it.copy(suffixes = listOf("JR", "SR", "II", "III", "IV", "V")) }
    }

    fun onNext() {
        val state = uiState.value
        // Fields are checked in order, and only the first missing one is reported. A blank middle
        // name passes only when isMiddleNameCheck is set, and the suffix is never required.
        // Example: with both first and last name blank, only the first-name message is shown.
        val missing = when {
            state.firstName.isBlank() -> "Please enter your first name."
            state.middleName.isBlank() && !state.isMiddleNameCheck -> "Please enter your middle name."
            state.lastName.isBlank() -> "Please enter your last name."
            state.emailAddress.isBlank() -> "Please enter your email address."
            else -> null
        }
        if (missing != null) {
            mutableUiState.update { it.copy(errorMessage = missing) }
            return
        }
        // Built from the state read before validation, with each value trimmed, so " Cruz " is
        // sent as "Cruz".
        val form = RegisterEmailAddressSendOtpForm(
            firstName = state.firstName.trim(),
            suffix = state.suffix.trim(),
            middleName = state.middleName.trim(),
            lastName = state.lastName.trim(),
            email = state.emailAddress.trim()
        )
        // isLoading is set only after validation has passed, so a missing field shows its error
        // without a loading phase.
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            // A Loading result falls into the else branch and changes nothing.
            when (val result = sendOtpUseCase.sendOtp(form)) {
                is Result.Success -> mutableUiState.update { it.copy(isLoading = false, isSuccess = true) }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> {}
            }
        }
    }

    /** Clears the one-off outcome once the screen has acted on it. */
    fun onRegistered() {
        mutableUiState.update { it.copy(isLoading = false, isSuccess = false, errorMessage = null) }
    }
}
