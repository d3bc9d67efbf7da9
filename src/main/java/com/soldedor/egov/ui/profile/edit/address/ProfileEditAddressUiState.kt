/*
 * Holds what the address screen draws: the option list for each dropdown level, the current pick
 * in each, the profile used to fill the text fields, and loading, error and save-result flags, all
 * starting empty, null or false.
 */
package com.soldedor.egov.ui.profile.edit.address

import androidx.annotation.Keep
import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Province

@Keep
data class ProfileEditAddressUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val provinces: List<Province> = emptyList(),
    val municipalities: List<Municipality> = emptyList(),
    val barangays: List<Barangay> = emptyList(),
    val province: Province? = null,
    val municipality: Municipality? = null,
    val barangay: Barangay? = null,
    val profile: Profile? = null,
    val updateSuccess: Boolean = false
)
