package com.soldedor.egov.ui.kyc.local.details

import com.soldedor.egov.data.model.Result
import app.ui.kyc2.UiEvent

/**
 * Emits no Loading events; suffixes go only to the event stream, nothing is stored.
 */
suspend fun KycProfileDetailsViewModel.loadSuffix() {
    when (val result = getSuffixUseCase.loadSuffixes()) {
        is Result.Success -> {
            _events.emit(UiEvent.SuffixesLoaded(result.data))
        }

        is Result.Error -> {
            _events.emit(UiEvent.ShowError(result.message))
        }

        is Result.Loading -> {}
    }
}
