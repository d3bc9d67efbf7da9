package com.soldedor.egov.ui.kyc.local.details

import com.soldedor.egov.data.model.Result
import app.ui.kyc2.UiEvent

/**
 * Load existing profile data
 */
suspend fun KycProfileDetailsViewModel.loadProfile() {
    _events.emit(UiEvent.Loading(true))

    // Each finished outcome emits Loading(false) before its result event; a Loading result emits
    // nothing, leaving Loading(true) as the last event.
    when (val result = getProfileUseCase.loadProfile(true)) {
        is Result.Success -> {
            _events.emit(UiEvent.Loading(false))
            _events.emit(UiEvent.ProfileLoaded(result.data))
            profile.l(result.data)
        }

        is Result.Error -> {
            _events.emit(UiEvent.Loading(false))
            _events.emit(UiEvent.ShowError(result.message))
        }

        is Result.Loading -> {}
    }
}
