/*
 * Fetches the current profile through GetProfileUseCase in viewModelScope and publishes it,
 * wrapped in Event, on profileEvent. Only a Result.Success updates the LiveData, so any other
 * result leaves the screen's layout texts unchanged.
 */
package com.soldedor.egov.ui.kyc.local.selfie.success

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Simple helper to emit one-time profile - used by KycSuccess screen.
 */
@HiltViewModel
class KycSuccessViewModel @Inject constructor(
    private val getProfileUseCase: GetProfileUseCase
) : BaseViewModel() {

    val profileEvent = MutableLiveData<Event<Profile>>()

    fun loadProfile() {
        viewModelScope.launch {
            (getProfileUseCase.execute(true) as? Result.Success)?.also {
                // Setting value directly is allowed here because viewModelScope resumes on the
                // main thread.
                profileEvent.value = Event(it.data)
            }
        }
    }
}
