/*
 * Drives the foreign-address edit screen by running three use cases in viewModelScope and
 * reporting each outcome as a ProfileEvent on one shared flow. Each call emits ShowLoading(true),
 * awaits its use case, then emits ShowLoading(false) followed by either the payload event or Error
 * with the result message. Calls run as independent coroutines, so overlapping calls can
 * interleave their events.
 */
package com.soldedor.egov.ui.profile.edit.address.foreigner

import androidx.lifecycle.viewModelScope
import com.soldedor.egov.data.model.ProfileIntUpdateForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import com.soldedor.egov.domain.profile.SaveIntProfileUseCase
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import viewstate.ProfileEvent
import vd.GetCountryByIdUseCase

class ProfileForeignEditAddressViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val saveIntProfileUseCase: SaveIntProfileUseCase,
    private val getCountryByIdUseCase: GetCountryByIdUseCase
) : BaseViewModel() {

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and events emitted while nobody collects are lost.
     */
    private val _events = MutableSharedFlow<ProfileEvent>()
    /**
     * Exposed as the mutable flow itself, so outside callers can also emit into it.
     */
    val events: MutableSharedFlow<ProfileEvent> = _events

    fun loadCountryById(id: Int) {
        viewModelScope.launch {
            _events.emit(ProfileEvent.ShowLoading(true))
            // A Loading result emits nothing, so ShowLoading(false) is never sent and the loading
            // state stays on.
            when(val result = getCountryByIdUseCase.execute(id) ) {
                is Result.Success -> {
                    _events.emit(ProfileEvent.ShowLoading(false))
                    _events.emit(ProfileEvent.CountrySelected(result.data))
                }
                is Result.Error -> {
                    _events.emit(ProfileEvent.ShowLoading(false))
                    _events.emit(ProfileEvent.Error(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }


    fun loadProfile() {
        viewModelScope.launch {
            _events.emit(ProfileEvent.ShowLoading(true))
            when(val result = getProfileUseCase.execute(true)) {
                is Result.Success -> {
                    _events.emit(ProfileEvent.ShowLoading(false))
                    _events.emit(ProfileEvent.Loaded(result.data))
                }
                is Result.Error -> {
                    _events.emit(ProfileEvent.ShowLoading(false))
                    _events.emit(ProfileEvent.Error(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * The whole form goes in one call, and completion is signalled by the bare Success event with
     * no data.
     */
    fun saveProfile(form: ProfileIntUpdateForm) {
        viewModelScope.launch {
            _events.emit(ProfileEvent.ShowLoading(true))
            when(val result = saveIntProfileUseCase.execute(form)) {
                is Result.Success -> {
                    _events.emit(ProfileEvent.ShowLoading(false))
                    _events.emit(ProfileEvent.Success)
                }
                is Result.Error -> {
                    _events.emit(ProfileEvent.ShowLoading(false))
                    _events.emit(ProfileEvent.Error(result.message))
                }
                is Result.Loading -> {}
            }
        }
    }
}
