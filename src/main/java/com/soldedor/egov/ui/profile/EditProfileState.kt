/*
 * Lists the edit-profile events the view model emits for ProfileStateCollector to handle; @Keep
 * stops code shrinking from removing or renaming these classes.
 */
package com.soldedor.egov.ui.profile

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Profile

@Keep
sealed class EditProfileState {
    data class HasLoading(val isLoading: Boolean): EditProfileState()
    data class FetchProfile(val data: Profile): EditProfileState()
    object SaveRequest: EditProfileState()
    data class SuccessUpdateProfile(val message: String): EditProfileState()
    data class Error(val message: String): EditProfileState()
    object NavigateBack: EditProfileState()
}
