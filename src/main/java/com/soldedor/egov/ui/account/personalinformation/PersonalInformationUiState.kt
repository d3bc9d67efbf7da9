/*
 * Holds one immutable snapshot of the personal-information screen, with a loading flag, optional
 * profile, e-signature, address and session data, and an error message, each defaulting to false
 * or null.
 */
package com.soldedor.egov.ui.account.personalinformation

import androidx.annotation.Keep
import com.soldedor.egov.data.model.CheckESignatureData
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileAddressData
import com.soldedor.egov.data.model.ProfileData
import session.SessionManager

@Keep
data class PersonalInformationUiState(
    val isLoading: Boolean = false,
    val profile: Profile? = null,

    val profileData: ProfileData? = null,
    val checkESignatureData: CheckESignatureData? = null,
    val profileAddressData : ProfileAddressData? = null,
    val sessionManager: SessionManager?=null,
    val errorMessage: String? = null
)
