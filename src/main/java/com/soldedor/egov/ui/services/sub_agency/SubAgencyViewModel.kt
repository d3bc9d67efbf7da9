/*
 * Drives the sub-agency screen through lambdas the UI calls, each of which changes one shared
 * MutableStateFlow of SubAgencyUiState. Loading sub-agencies, the KYC attempt check and the
 * profile fetch run in viewModelScope coroutines and map Success or Error results into that state.
 * Selection and reset change it at once, without a coroutine. No call order is enforced, so
 * errorMessage may come from either the list load or the profile fetch.
 */
package com.soldedor.egov.ui.services.sub_agency

import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import subagency.GetSubAgenciesUseCase
import kyc.CheckKycAttemptUseCase

class SubAgencyViewModel(
    private val getSubAgenciesUseCase: GetSubAgenciesUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
) : BaseViewModel() {


    /**
     * Every handler writes through update, which applies its copy against the latest value, so
     * concurrent coroutines don't overwrite each other's fields.
     */
    private val _state = MutableStateFlow(SubAgencyUiState())
    val state: StateFlow<SubAgencyUiState> = _state.stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = _state.value
    )


    val onLoadSubAgencies: (String) -> Unit = { id ->
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            // This goes straight to the use case's repository with true and the given id. Other
            // result types leave isLoading as set above.
            when (val result = getSubAgenciesUseCase.repository.getAgencies(true, id)) {
                is Result.Success -> _state.update { it.copy(isLoading = false, subAgencies = result.data) }
                is Result.Error -> _state.update { it.copy(isLoading = false, errorMessage = result.message) }
                else -> {
                }
            }
        }
    }


    val onSelectSubAgentEntityService: (SubAgencyEntity) -> Unit = { subAgentEntity ->
        _state.update { it.copy(subAgentEntity = subAgentEntity) }
    }


    /**
     * Clears the selection and error but keeps the loaded list, profile, KYC message and proceed
     * flag.
     */
    val onResetState: () -> Unit = {
        _state.update { it.copy(isLoading = false, subAgentEntity = null, errorMessage = null) }
    }


    val onCheckKycMaxAttempt : () -> Unit = {
        viewModelScope.launch {
            // A Success sets proceed. An Error stores its message in kycMaxAttemptErrorMessage,
            // apart from errorMessage, and neither branch clears the other.
            when (val result = checkKycAttemptUseCase.execute()) {
                is Result.Success -> _state.update { it.copy(proceed = true) }
                is Result.Error -> _state.update { it.copy(kycMaxAttemptErrorMessage = result.message) }
                else -> {}
            }
        }
    }

    val onGetProfile: () -> Unit = {
        viewModelScope.launch {
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> _state.update { it.copy(profile = result.data) }
                is Result.Error -> _state.update { it.copy(errorMessage = result.message) }
                else -> {}
            }
        }
    }

}
