/*
 * Saves the given form in the view-model scope and reports ProfileSaved or an error through
 * events.
 */
package com.soldedor.egov.ui.kyc.local.details

import com.soldedor.egov.data.model.ProfileUpdateForm
import androidx.lifecycle.viewModelScope
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.launch
import app.ui.kyc2.UiEvent

/**
 * Save profile data
 */
fun KycProfileDetailsViewModel.saveProfile(form: ProfileUpdateForm) = viewModelScope.launch {
    _events.emit(UiEvent.Loading(true))

    // Saves the form argument; the profileForm LiveData is not read.
    when (val result = saveProfileUseCase.saveProfile(form)) {
        is Result.Success -> {
            // Loading is turned off before the outcome event in both branches.
            _events.emit(UiEvent.Loading(false))
            _events.emit(UiEvent.ProfileSaved)
        }

        is Result.Error -> {
            _events.emit(UiEvent.Loading(false))
            _events.emit(UiEvent.ShowError(result.message))
        }

        is Result.Loading -> {}
    }
}
