/*
 * Fetches the profile in the view-model scope, wrapping the call in Loading events and reporting
 * either the profile or an error.
 */
package com.soldedor.egov.ui.kyc.local.details

import androidx.lifecycle.viewModelScope
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.launch
import app.ui.kyc2.UiEvent

/**
 * Load existing profile data
 */
fun KycProfileDetailsViewModel.loadProfile() = viewModelScope.launch {
    _events.emit(UiEvent.Loading(true))

    when (val result = getProfileUseCase.execute(true)) {
        is Result.Success -> {
            _events.emit(UiEvent.Loading(false))
            _events.emit(UiEvent.ProfileLoaded(result.data))
            // Set after both events are emitted, so this LiveData update follows ProfileLoaded.
            profile.value = result.data
        }

        is Result.Error -> {
            _events.emit(UiEvent.Loading(false))
            _events.emit(UiEvent.ShowError(result.message))
        }

        is Result.Loading -> {}
    }
}
