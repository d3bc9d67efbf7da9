/*
 * Holds the use cases and shared state that this package's extension functions act on: load and
 * save calls report through the event flow, while the form and loaded profile sit in LiveData.
 */
package com.soldedor.egov.ui.kyc.local.details

import androidx.lifecycle.MutableLiveData
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileUpdateForm
import com.soldedor.egov.domain.lookup.GetSuffixUseCase
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.domain.profile.SaveProfileUseCase
import app.ui.kyc2.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.GetCountryUseCase
import base.BaseViewModel

/**
 * ViewModel for KYC Profile Details screen
 *
 * Handles:
 * - Profile data loading and saving
 * - Country loading
 * - Form state management
 * - UI events
 */
class KycProfileDetailsViewModel(
    val getProfileUseCase: GetProfileUseCase,
    val saveProfileUseCase: SaveProfileUseCase,
    val getCountryUseCase: GetCountryUseCase,
    val getSuffixUseCase: GetSuffixUseCase
) : BaseViewModel() {

    /**
     * With no replay, events emitted while nothing collects are lost.
     */
    val _events = MutableSharedFlow<UiEvent>()
    /**
     * Refers to the same mutable flow, not a read-only view.
     */
    val eventsFlow = _events

    val profileForm = MutableLiveData<ProfileUpdateForm?>()
    val profile = MutableLiveData<Profile>()

}
