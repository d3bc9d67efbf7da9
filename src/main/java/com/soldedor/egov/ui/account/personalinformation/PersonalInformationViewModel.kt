/*
 * Holds the state for a personal-information screen and fills it from four backend calls: a
 * profile fetch plus picture, e-signature and address checks. Each public action is a lambda that
 * launches a coroutine in viewModelScope, sets isLoading, awaits a Result and then writes either
 * its payload field or errorMessage into one shared MutableStateFlow. The actions can run at the
 * same time and share a single isLoading flag, so the first request to finish clears it for all of
 * them. onResetState clears the check results and any error but keeps the fetched profile.
 */
package com.soldedor.egov.ui.account.personalinformation

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import je.ProfileAddressApi
import je.ProfilePictureApi
import session.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sd.DigitalSignatureApi

class PersonalInformationViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val checkProfilePictureUseCase: ProfilePictureApi,
    private val checkESignatureUseCase: DigitalSignatureApi,
    private val checkProfileAddressUseCase: ProfileAddressApi,
    private val sessionManager: SessionManager
) : BaseViewModel() {

    /**
     * Single source of state; every action changes it through update, which retries the copy on
     * contention so concurrent coroutines do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(PersonalInformationUiState())
    /**
     * Eagerly starts collecting at once in viewModelScope and seeds with the current value, so
     * observers get a read-only StateFlow that holds a value before any action runs.
     */
    val uiState = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = _uiState.value
    )

    /**
     * On success the sessionManager reference is stored in the state together with the profile, so
     * the UI reads both from one snapshot.
     */
    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(isLoading = true)
            }
            // Suspends until the use case returns; the meaning of the true argument is defined by
            // GetProfileUseCase.
            val response = getProfileUseCase.execute(true)
            when(response) {
                is Result.Success -> {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            profile = response.data,
                            sessionManager = sessionManager
                        )
                    }
                }
                is Result.Error -> {
                    // On failure the previously loaded profile stays in place; only the message
                    // and the loading flag change.
                    _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            errorMessage = response.message
                        )
                    }
                }
                is Result.Loading -> {

                }
            }
        }
    }

    val onCheckProfilePicture: () -> Unit = {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(isLoading = true)
            }
            // The call goes through the api's repository property, and success fills only
            // profileData.
            val response = checkProfilePictureUseCase.repository.checkProfilePicture()
            when(response) {
                is Result.Success -> {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            profileData = response.data
                        )
                    }
                }
                is Result.Error -> {
                    // A failed picture check leaves any earlier profileData as it was.
                    _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            errorMessage = response.message
                        )
                    }
                }
                is Result.Loading -> {

                }
            }
        }
    }

    val onCheckDigitalSignature: () -> Unit = {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(isLoading = true)
            }
            // Success fills only checkESignatureData, independent of the other checks.
            val response = checkESignatureUseCase.repository.checkESignature()
            when(response) {
                is Result.Success -> {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            checkESignatureData = response.data
                        )
                    }
                }
                is Result.Error -> {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            errorMessage = response.message
                        )
                    }
                }
                is Result.Loading -> {

                }
            }
        }
    }

    val onCheckProfileAddress: () -> Unit = {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(isLoading = true)
            }
            // Success fills only profileAddressData.
            val response = checkProfileAddressUseCase.repository.checkProfileAddress()
            when(response) {
                is Result.Success -> {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            profileAddressData = response.data
                        )
                    }
                }
                is Result.Error -> {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            errorMessage = response.message
                        )
                    }
                }
                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * Runs synchronously, outside any coroutine. It sets isLoading to false even while a request
     * is still running, and that request still writes its result or error into the state when it
     * finishes.
     */
    val onResetState: () -> Unit = {
        _uiState.update { it.copy(
            isLoading = false,
            profileData = null,
            checkESignatureData = null,
            profileAddressData = null,
            errorMessage = null
        ) }
    }
}
