/*
 * Turns screen actions into one-off EditProfileState events on a shared flow. getProfile loads and
 * caches the profile, the back and save buttons become NavigateBack and SaveRequest events, and
 * saveProfile sends the cached profile with only its e-mail replaced. getProfile must have
 * succeeded before saveProfile does anything. Every network call is bracketed by HasLoading(true)
 * and HasLoading(false) before the outcome event.
 */
package com.soldedor.egov.ui.profile

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileEmailUpdateForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import datasource.ProfileDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** The e-mail address screen: loads the profile and saves a new address. */
class EditProfileViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val profileDataSource: ProfileDataSource
) : BaseViewModel() {
    /**
     * The buffer of 8 lets emit return without waiting for slow collectors. With no replay, events
     * emitted while nothing collects are not kept.
     */
    private val events = MutableSharedFlow<EditProfileState>(extraBufferCapacity = 8)
    val state: SharedFlow<EditProfileState> = events
    /**
     * Set only by a successful getProfile. saveProfile copies it, so every other profile field is
     * sent back unchanged.
     */
    private var profile: Profile? = null

    fun getProfile() {
        viewModelScope.launch {
            events.emit(EditProfileState.HasLoading(true))
            val result = getProfileUseCase.execute(false)
            // Loading is switched off before the outcome is emitted, so the screen hides its
            // progress first and then reacts.
            events.emit(EditProfileState.HasLoading(false))
            when (result) {
                is Result.Success -> {
                    profile = result.data
                    events.emit(EditProfileState.FetchProfile(result.data))
                }
                is Result.Error -> events.emit(EditProfileState.Error(result.message))
                is Result.Loading -> Unit
            }
        }
    }

    /** The back icon. */
    fun onIconClicked() {
        viewModelScope.launch { events.emit(EditProfileState.NavigateBack) }
    }

    /** The save button: the screen answers with the address typed in. */
    fun onButtonClicked() {
        viewModelScope.launch { events.emit(EditProfileState.SaveRequest) }
    }

    fun saveProfile(form: ProfileEmailUpdateForm) {
        // Returns without any event while no profile has been loaded, so a save before getProfile
        // succeeds is dropped silently.
        val current = profile ?: return
        viewModelScope.launch {
            events.emit(EditProfileState.HasLoading(true))
            // Example: a cached profile with the old address and a form with a new one sends the
            // same profile with emailAddress replaced by form.email.
            val result = profileDataSource.updateEmail(current.copy(emailAddress = form.email))
            events.emit(EditProfileState.HasLoading(false))
            when (result) {
                is Result.Success -> events.emit(EditProfileState.SuccessUpdateProfile(result.data))
                is Result.Error -> events.emit(EditProfileState.Error(result.message))
                is Result.Loading -> Unit
            }
        }
    }
}
