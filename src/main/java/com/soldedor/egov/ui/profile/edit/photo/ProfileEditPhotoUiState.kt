package com.soldedor.egov.ui.profile.edit.photo

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Profile

/** Screen state for editing the profile photo. */
@Keep
data class ProfileEditPhotoUiState(
    val isLoading: Boolean = false,
    val profile: Profile? = null,
    val isSuccess: Boolean? = null,
    val errorMessage: String? = null
)
