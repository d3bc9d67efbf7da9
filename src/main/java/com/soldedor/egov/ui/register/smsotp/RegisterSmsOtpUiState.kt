package com.soldedor.egov.ui.register.smsotp

import androidx.annotation.Keep

import com.soldedor.egov.data.model.CountryDetail

/**
 * Data class representing the UI state for the SMS OTP registration screen.
 *
 * This class holds the state information needed to render the SMS OTP registration screen,
 * including loading state, OTP timer, form field values, country information and OTP
 * verification status.
 *
 * @property isLoading Indicates whether an operation is in progress
 * @property isShowResendCode Indicates whether the resend code option should be displayed
 * @property isSuccessResendOtp Indicates whether the resend OTP operation succeeded
 * @property isSuccessConfirmOtp Indicates whether the OTP confirmation was successful
 * @property firstName User's first name
 * @property suffix User's name suffix
 * @property middleName User's middle name
 * @property lastName User's last name
 * @property emailAddress User's email address
 * @property mobileNumber User's mobile number
 * @property countryDetail Selected country information
 * @property otpCode The OTP code entered by the user
 * @property otpTimer OTP timer text shown on the screen
 * @property errorMessage Error message to display to the user, null when no error
 */
@Keep
data class RegisterSmsOtpUiState(
    val isLoading: Boolean = false,
    val isShowResendCode: Boolean = false,
    val isSuccessResendOtp: Boolean = false,
    val isSuccessConfirmOtp: Boolean = false,
    val firstName: String = "",
    val suffix: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val emailAddress: String = "",
    val mobileNumber: String = "",
    val countryDetail: CountryDetail? = null,
    val otpCode: String = "",
    val otpTimer: String = "",
    val errorMessage: String? = null,
)
