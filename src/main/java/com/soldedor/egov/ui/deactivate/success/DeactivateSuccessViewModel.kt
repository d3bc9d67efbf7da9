/*
 * Holds the account-deletion success screen's state in one MutableStateFlow, exposed read-only
 * through state, and every handler is a lambda property that replaces it with a copy. onGetProfile
 * loads the profile and switches basic accounts to the DELETE type, and the text, timer and
 * account-type handlers just store input. onLogout cancels all WorkManager work, starts deleting
 * digital IDs, clears AppStateManager and resets the loading and message fields. onCleared
 * performs the same reset.
 */
package com.soldedor.egov.ui.deactivate.success

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.util.manager.AppStateManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import td.GoIdDeleteUseCase

class DeactivateSuccessViewModel(
    private val context: Context,
    private val getProfileUseCase: GetProfileUseCase,
    private val goIdDeleteUseCase: GoIdDeleteUseCase
) : BaseViewModel() {

    private val uiState = MutableStateFlow(DeactivateSuccessUiState())
    /**
     * Starts eagerly in viewModelScope with uiState's current value, so state always has a value
     * and follows every update while the view model lives.
     */
    val state: StateFlow<DeactivateSuccessUiState> = uiState
        .stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value)

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            val result = getProfileUseCase.execute(true)

            when (result) {
                is Result.Success -> {
                    uiState.update { it.copy(profile = result.data) }

                    // Basic accounts are moved straight to the DELETE account type, and other
                    // accounts keep the type already in the state.
                    if (result.data.isBasicAccount) {
                        onAccountTypeChanged(AccountType.DELETE)
                    }
                }

                is Result.Error -> {
                    uiState.update { it.copy(errorMessage = result.message) }
                }

                else -> Unit
            }
        }
    }

    val onAccountTypeChanged = { accountType: AccountType ->
        uiState.update { it.copy(accountType = accountType) }
    }

    val onTextChanged = { text: String, field: Field ->
        uiState.update {
            // The when is the update's result and is exhaustive over Field, so a new Field
            // constant will not compile until it gets a branch here.
            when (field) {
                Field.SUBJECT -> it.copy(subject = text)
                Field.MESSAGE -> it.copy(message = text)
                Field.OTP -> it.copy(otp = text)
                Field.PIN -> it.copy(pin = text)
            }
        }
    }

    val onTimerChanged = { timer: String ->
        uiState.update { it.copy(timer = timer) }
    }

    val onLogout: () -> Unit = {
        viewModelScope.launch {
            WorkManager.getInstance(context).cancelAllWork()

            // The delete runs in a child coroutine, so clearState and onResetState below go ahead
            // without waiting for its result, and only an Error result writes a message.
            viewModelScope.launch {
                val result = goIdDeleteUseCase.repository.deleteDigitalIds()

                when (result) {
                    is Result.Error -> {
                        uiState.update { it.copy(errorMessage = result.message) }
                    }

                    else -> Unit
                }
            }

            AppStateManager.clearState()

            onResetState()
        }
    }

    val onResetState = {
        uiState.update {
            it.copy(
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
