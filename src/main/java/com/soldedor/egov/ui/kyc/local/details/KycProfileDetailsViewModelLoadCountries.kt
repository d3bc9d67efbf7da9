/*
 * Fetches countries in the view-model scope and reports only failures, as a ShowError event.
 */
package com.soldedor.egov.ui.kyc.local.details

import androidx.lifecycle.viewModelScope
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.launch
import app.ui.kyc2.UiEvent

/**
 * Load countries
 */
fun KycProfileDetailsViewModel.loadCountries() = viewModelScope.launch {
    // Success and Loading results take no action here.
    when (val result = getCountryUseCase.execute()) {
        is Result.Error -> {
            _events.emit(UiEvent.ShowError(result.message))
        }

        is Result.Loading,
        is Result.Success -> {
        }
    }
}
