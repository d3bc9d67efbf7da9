/*
 * Loads the profile on request and, when its country field parses as an integer, looks that id up
 * to get a country name. Both results are published together through a read-only StateFlow.
 */
package com.soldedor.egov.ui.kyc.confirmation

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kyc.KycConfirmationUiState
import vd.GetCountryByIdUseCase

/** The KYC review: loads the profile from the server and names its country from the stored list. */
class KycConfirmationViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val getCountryByIdUseCase: GetCountryByIdUseCase
) : BaseViewModel() {

    /**
     * Only this class writes the state, and the screen observes the read-only view below.
     */
    private val state = MutableStateFlow(KycConfirmationUiState())
    val uiState: StateFlow<KycConfirmationUiState> = state.asStateFlow()

    fun fetchKYCProfile() {
        viewModelScope.launch {
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    // A null or non-numeric country skips the lookup, leaving country null. For
                    // example, "12" looks up id 12, while "PH" looks up nothing.
                    val country = result.data.country?.toIntOrNull()?.let { getCountryByIdUseCase.execute(it) }
                    state.update {
                        // A failed country lookup only nulls the name, and the profile is still
                        // shown. errorMessage is cleared so an earlier failure is not shown again.
                        it.copy(profile = result.data, country = (country as? Result.Success)?.data?.name, errorMessage = null)
                    }
                }
                is Result.Error -> state.update { it.copy(errorMessage = result.message) }
                else -> Unit
            }
        }
    }
}
