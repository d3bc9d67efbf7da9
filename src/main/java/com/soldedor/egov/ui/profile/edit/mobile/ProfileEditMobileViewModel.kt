/*
 * Holds the mobile screen's ProfileEditMobileUiState. The profile loads once when the view model
 * is created, and updateProfileMobileNumber sends the number, then records either success or the
 * error message. A failed profile load is dropped silently, so profile stays null.
 */
package com.soldedor.egov.ui.profile.edit.mobile

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.MobileNumber
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import datasource.ProfileDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads the profile and saves the user's new mobile number. */
class ProfileEditMobileViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val profileDataSource: ProfileDataSource
) : BaseViewModel() {
    private val state = MutableStateFlow(ProfileEditMobileUiState())
    val uiState: StateFlow<ProfileEditMobileUiState> = state

    init {
        viewModelScope.launch {
            (getProfileUseCase.execute(false) as? Result.Success)?.let { result ->
                state.update { it.copy(profile = result.data) }
            }
        }
    }

    val updateProfileMobileNumber: (MobileNumber) -> Unit = { number ->
        viewModelScope.launch {
            // Clearing errorMessage first keeps an earlier failure from showing with the new
            // attempt. updateSuccess is not reset anywhere in this class, so it stays true after
            // the first successful save.
            state.update { it.copy(isLoading = true, errorMessage = null) }
            when (val result = profileDataSource.updateProfileMobile(number)) {
                is Result.Success -> state.update { it.copy(isLoading = false, updateSuccess = true) }
                is Result.Error -> state.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> Unit
            }
        }
    }
}
