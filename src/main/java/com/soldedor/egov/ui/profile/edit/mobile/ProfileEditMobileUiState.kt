package com.soldedor.egov.ui.profile.edit.mobile

import com.soldedor.egov.data.model.Profile

/** The mobile number screen: the current profile and the save's progress and outcome. */
data class ProfileEditMobileUiState(
    val isLoading: Boolean = false,
    val profile: Profile? = null,
    val updateSuccess: Boolean = false,
    val errorMessage: String? = null
)
