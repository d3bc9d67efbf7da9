/*
 * Runs a contact form submission and exposes its progress and outcome as observable state. Each
 * submit sets loading, calls the use case, then stores either the success text or the error text.
 * The screen should call resetState after showing a message, because the messages stay set until
 * then.
 */
package com.soldedor.egov.ui.contactus

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.contactus.SubmitContactFormUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactUsFormViewModel(private val submitContactForm: SubmitContactFormUseCase) : BaseViewModel() {
    private val mutableUiState = MutableStateFlow(ContactUsFormUiState())
    /**
     * With eager sharing the flow starts at once, and the current state is its first value.
     */
    val uiState: StateFlow<ContactUsFormUiState> = mutableUiState.stateIn(
        scope = this.viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableUiState.value
    )

    /**
     * This is a property, so it can be passed straight on as a callback; each call starts its own
     * coroutine.
     */
    val onSubmitForm: (String, String) -> Unit = { inputtedSubject, inputtedMessage ->
        this.viewModelScope.launch {
            // Setting loading before the suspending call lets the UI show progress while the
            // request runs.
            mutableUiState.update {
                it.copy(
                    loading = true
                )
            }

            val submitForm = submitContactForm.submitContactForm(inputtedSubject, inputtedMessage)
            // Success only changes loading and successMessage, so an earlier errorMessage stays
            // until resetState; errors behave the same way.
            when (submitForm) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(
                            loading = false,
                            successMessage = submitForm.data
                        )
                    }
                }
                is Result.Error -> {
                    mutableUiState.update {
                        it.copy(
                            loading = false,
                            errorMessage = submitForm.message
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Clears both messages and loading so the next submission starts fresh.
     */
    fun resetState() {
        mutableUiState.update {
            it.copy(
                loading = false,
                successMessage = null,
                errorMessage = null
            )
        }
    }
}
