/*
 * Immutable snapshot of the mobile-number registration screen: the entered name, email and number,
 * the chosen country, the OTP send result, a loading flag and an optional error message.
 */
package com.soldedor.egov.ui.register.mobile

import androidx.annotation.Keep
import com.soldedor.egov.data.model.CountryDetail
import com.soldedor.egov.data.model.register.response.RegisterMobileNumberSendOtpData

@Keep
data class RegisterMobileUiState(
    val isLoading: Boolean = false,
    val firstName: String = "",
    val suffix: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val emailAddress: String = "",
    val mobileNumber: String = "",
    val countryDetail: CountryDetail? = null,
    val registerMobileNumberSendOtpData: RegisterMobileNumberSendOtpData? = null,
    val errorMessage: String? = null
)
