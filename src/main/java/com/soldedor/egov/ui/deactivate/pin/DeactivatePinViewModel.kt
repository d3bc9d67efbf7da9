/*
 * Holds the state for the PIN step of deactivating an account in one MutableStateFlow, exposed
 * read-only as uiState. onGetProfile loads the profile and fixes basic accounts to DELETE.
 * onTextChanged fills the inputs. onCheckPin verifies the PIN and, on success, calls
 * onDeactivateSendOtp. Each result is written into successMessage or errorMessage, and
 * onResetState clears them again. Handlers are function-typed properties, so they can be passed
 * straight in as callbacks, such as DeactivatePinContent's parameters.
 */
package com.soldedor.egov.ui.deactivate.pin

import androidx.lifecycle.viewModelScope
import com.soldedor.egov.data.model.CheckPinForm
import com.soldedor.egov.data.model.DeactivateAccountForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import pin.CheckPinUseCase
import qd.DeactivateSendOtpUseCase
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeactivatePinViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val deactivateSendOtpUseCase: DeactivateSendOtpUseCase,
    private val checkPinUseCase: CheckPinUseCase
) : BaseViewModel() {

    /**
     * Every handler below changes state only through update, which applies each copy against the
     * latest value.
     */
    private val mutableUiState = MutableStateFlow(DeactivatePinUiState())
    /**
     * Started eagerly with the current value, so uiState holds the initial state from construction
     * and follows every later update without waiting for a collector.
     */
    val uiState: StateFlow<DeactivatePinUiState> = mutableUiState
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableUiState.value)

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            // Success stores the profile, Error stores its message, and Loading changes nothing.
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    mutableUiState.update { currentState ->
                        currentState.copy(profile = result.data)
                    }

                    // Basic accounts are switched to DELETE; other accounts keep whatever type was
                    // already set.
                    if (result.data.isBasicAccount)
                        onAccountTypeChanged(AccountType.DELETE)
                }
                is Result.Error -> {
                    mutableUiState.update { currentState ->
                        currentState.copy(errorMessage = result.message)
                    }
                }
                is Result.Loading -> Unit
            }
        }
    }

    val onAccountTypeChanged: (AccountType) -> Unit = { accountType ->
        mutableUiState.update { currentState ->
            currentState.copy(accountType = accountType)
        }
    }

    /**
     * Writes the text into the state field matching the Field; for example ("1234", PIN) sets pin
     * to "1234". The when is exhaustive, so a new Field value needs a branch here.
     */
    val onTextChanged: (String, Field) -> Unit = { text, field ->
        mutableUiState.update { currentState ->
            when (field) {
                Field.SUBJECT -> currentState.copy(subject = text)
                Field.MESSAGE -> currentState.copy(message = text)
                Field.OTP -> currentState.copy(otp = text)
                Field.PIN -> currentState.copy(pin = text)
            }
        }
    }

    val onDeactivateSendOtp: () -> Unit = {
        viewModelScope.launch {
            // Loading is raised before the request and lowered again in both the Success and Error
            // branches.
            mutableUiState.update { currentState ->
                currentState.copy(isLoading = true)
            }

            val mobileNumber = mutableUiState.value.profile?.mobileNumber.orEmpty()
            val accountType = when (mutableUiState.value.accountType) {
                AccountType.DOWNGRADE -> "downgrade"
                AccountType.DELETE -> "delete"
                AccountType.UNKNOWN -> ""
            }

            val form = DeactivateAccountForm(
                mobile = mobileNumber,
                reason = accountType
            )

            // Success puts the returned data into successMessage; Error puts its message into
            // errorMessage.
            when (val result = deactivateSendOtpUseCase()) {
                is Result.Success -> {
                    mutableUiState.update { currentState ->
                        currentState.copy(isLoading = false, successMessage = result.data)
                    }
                }
                is Result.Error -> {
                    mutableUiState.update { currentState ->
                        currentState.copy(isLoading = false, errorMessage = result.message)
                    }
                }
                is Result.Loading -> Unit
            }
        }
    }

    val onCheckPin: () -> Unit = {
        viewModelScope.launch {
            mutableUiState.update { currentState ->
                currentState.copy(isLoading = true)
            }

            // The PIN is read from the state at this moment, so it is the text from the last
            // onTextChanged call with Field.PIN.
            val form = CheckPinForm(mutableUiState.value.pin)
            when (val result = checkPinUseCase.repository.checkPin(form)) {
                is Result.Success -> onDeactivateSendOtp()
                is Result.Error -> {
                    mutableUiState.update { currentState ->
                        currentState.copy(errorMessage = result.message)
                    }
                }
                is Result.Loading -> Unit
            }

            // Runs after either outcome, so loading is cleared once the PIN check ends; on success
            // onDeactivateSendOtp runs in its own coroutine and sets and clears its own loading
            // flag.
            mutableUiState.update { currentState ->
                currentState.copy(isLoading = false)
            }
        }
    }

    // Clears the loading flag and the messages, keeping the entered data
    val onResetState: () -> Unit = {
        mutableUiState.update { currentState ->
            currentState.copy(
                isLoading = false,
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
