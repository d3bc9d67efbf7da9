package com.soldedor.egov.ui.kyc.local.details

import com.soldedor.egov.data.model.Result
import app.ui.kyc2.UiEvent

/**
 * Load countries
 */
suspend fun KycProfileDetailsViewModel.loadCountries() {
    // Success data is discarded here; only errors reach the UI, as ShowError.
    when (val result = getCountryUseCase.loadCountries()) {
        is Result.Error -> {
            _events.emit(UiEvent.ShowError(result.message))
        }

        is Result.Loading,
        is Result.Success -> {
        }
    }
}
