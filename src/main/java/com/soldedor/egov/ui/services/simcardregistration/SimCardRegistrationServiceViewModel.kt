/*
 * Fetches telcos from the holder's repository into one state flow and records the telco the user
 * picked. The screen reads uiState and calls the lambda fields.
 */
package com.soldedor.egov.ui.services.simcardregistration

import androidx.lifecycle.viewModelScope
import app.simcard.SimCardRegistrationHolder
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.Telco
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The telcos to register a SIM card with, and the one the user picked.
 */
class SimCardRegistrationServiceViewModel(private val holder: SimCardRegistrationHolder) : BaseViewModel() {

    /**
     * Only this class writes the state; outside code sees the read-only flow exposed below.
     */
    private val mutableUiState = MutableStateFlow(SimCardRegistrationServiceUiState())
    val uiState: StateFlow<SimCardRegistrationServiceUiState> = mutableUiState.asStateFlow()

    /**
     * Each call starts a new coroutine, so overlapping calls both write, and the one that finishes
     * last wins. On an error the previous telcos list is kept. A Loading result leaves isLoading
     * set to true.
     */
    val onLoad: () -> Unit = {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            when (val result = holder.simCardRegistrationRepository.getTelcos()) {
                is Result.Success -> mutableUiState.update { it.copy(isLoading = false, telcos = result.data) }
                is Result.Error -> mutableUiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Refresh is the very same lambda as load.
     */
    val onRefresh: () -> Unit = onLoad

    val onSelectTelco: (Telco) -> Unit = { telco ->
        mutableUiState.update { it.copy(telco = telco) }
    }

    /**
     * Clears only the picked telco and the error; the telcos list and isLoading are kept.
     */
    val onResetState: () -> Unit = {
        mutableUiState.update { it.copy(telco = null, errorMessage = null) }
    }
}
