/*
 * Loads suffixes in the view-model scope and passes them to the UI only as events, with no
 * LiveData copy.
 */
package com.soldedor.egov.ui.kyc.local.details

import androidx.lifecycle.viewModelScope
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.launch
import app.ui.kyc2.UiEvent

fun KycProfileDetailsViewModel.loadSuffix() = viewModelScope.launch {
    // No Loading events wrap this call.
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
