/*
 * Drives the deactivation screen by keeping one DeactivateUiState in a MutableStateFlow and
 * exposing it read-only as uiState. Each public member is a lambda property that the UI calls.
 * Input lambdas rewrite single fields synchronously. The profile load and the OTP request run in
 * viewModelScope and write their outcome back as profile, successMessage or errorMessage.
 * onResetState clears the loading flag and the messages, and it runs again when the view model is
 * cleared.
 */
package com.soldedor.egov.ui.deactivate

import com.soldedor.egov.ui.deactivate.pin.AccountType

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.DeactivateAccountForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import qd.DeactivateSendOtpUseCase

class DeactivateViewModel constructor(
    private val getProfileUseCase: GetProfileUseCase,
    private val deactivateSendOtpUseCase: DeactivateSendOtpUseCase,
) : BaseViewModel() {

    private val state = MutableStateFlow(DeactivateUiState())
    /**
     * Eagerly starts collecting at once and seeds with the current value, so readers see the
     * default state before any update.
     */
    val uiState: StateFlow<DeactivateUiState> = state.stateIn(viewModelScope, SharingStarted.Eagerly, state.value)

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            // True is passed straight to the use case, and results other than Success or Error
            // change nothing.
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    state.update { it.copy(profile = result.data) }
                    // A basic account forces the type to DELETE, so a DOWNGRADE picked earlier is
                    // overwritten when the profile arrives.
                    if (result.data.isBasicAccount) {
                        onAccountTypeChanged(AccountType.DELETE)
                    }
                }

                is Result.Error -> {
                    state.update { it.copy(errorMessage = result.message) }
                }

                else -> {}
            }
        }
    }

    val onAccountTypeChanged: (AccountType) -> Unit = { accountType ->
        state.update { it.copy(accountType = accountType) }
    }

    val onTextChanged: (String, Field) -> Unit = { text, field ->
        state.update {
            // The when is exhaustive over Field, so each new Field entry needs a branch here.
            when (field) {
                Field.SUBJECT -> it.copy(subject = text)
                Field.MESSAGE -> it.copy(message = text)
                Field.OTP -> it.copy(otp = text)
                Field.PIN -> it.copy(pin = text)
            }
        }
    }

    val onDeactivateSendOtp: () -> Unit = {
        viewModelScope.launch {
            // isLoading stays true until a Success or Error result arrives, and any other result
            // leaves it set.
            state.update { it.copy(isLoading = true) }

            val form = DeactivateAccountForm(
                mobile = state.value.profile?.mobileNumber ?: "",
                email = state.value.profile?.emailAddress ?: "",
                reason = when (state.value.accountType) {
                    AccountType.DOWNGRADE -> "downgrade"
                    AccountType.DELETE -> "delete"
                    AccountType.UNKNOWN -> ""
                }
            )

            when (val result = deactivateSendOtpUseCase()) {
                is Result.Success -> {
                    state.update {
                        it.copy(isLoading = false, successMessage = result.data as String)
                    }
                }

                is Result.Error -> {
                    state.update { it.copy(isLoading = false, errorMessage = result.message) }
                }

                else -> {}
            }
        }
    }

    val onResetState: () -> Unit = {
        state.update {
            it.copy(
                isLoading = false,
                deactivateAccount = null,
                successMessage = null,
                errorMessage = null
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        onResetState()
    }
}
