/*
 * Runs three requests in viewModelScope (profile load, country lookup and address save) and
 * reports each outcome as a KycEvent on one shared flow that the screen collects. The profile load
 * and the save are wrapped in HasLoading true and false; the country lookup sends no loading
 * events.
 */
package com.soldedor.egov.ui.kyc.foreign_address

import androidx.lifecycle.viewModelScope
import app.kyc.KycEvent
import base.BaseViewModel
import com.soldedor.egov.data.model.ProfileIntUpdateForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.domain.profile.SaveIntProfileUseCase
import jb.KycRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The KYC foreign address step: loads the profile and its country, saves address and country. */
class KycIntAddressViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val saveIntProfileUseCase: SaveIntProfileUseCase,
    private val kycRepository: KycRepository
) : BaseViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped and not
     * delivered later.
     */
    val events = MutableSharedFlow<KycEvent>()

    fun loadProfile() = viewModelScope.launch {
        events.emit(KycEvent.HasLoading(true))
        val result = getProfileUseCase.execute(true)
        // Loading is switched off before the result is sent, so the screen gets HasLoading(false)
        // on success and on error alike.
        events.emit(KycEvent.HasLoading(false))
        // A Result.Loading from this one-shot call emits nothing, and the screen is left without a
        // follow-up event.
        when (result) {
            is Result.Success -> events.emit(KycEvent.FetchProfile(result.data))
            is Result.Error -> events.emit(KycEvent.Error(result.message))
            is Result.Loading -> {}
        }
    }

    /**
     * Unlike loadProfile and update, this lookup sends no HasLoading events, so the screen shows
     * no progress while it waits.
     */
    fun loadCountryById(id: Int) = viewModelScope.launch {
        when (val result = kycRepository.getCountry(id)) {
            is Result.Success -> events.emit(KycEvent.FetchCountry(result.data))
            is Result.Error -> events.emit(KycEvent.Error(result.message))
            is Result.Loading -> {}
        }
    }

    /** A saved address moves the screen on (Empty). */
    fun update(form: ProfileIntUpdateForm) = viewModelScope.launch {
        events.emit(KycEvent.HasLoading(true))
        val result = saveIntProfileUseCase.execute(form)
        events.emit(KycEvent.HasLoading(false))
        when (result) {
            is Result.Success -> events.emit(KycEvent.Empty)
            is Result.Error -> events.emit(KycEvent.Error(result.message))
            is Result.Loading -> {}
        }
    }
}
