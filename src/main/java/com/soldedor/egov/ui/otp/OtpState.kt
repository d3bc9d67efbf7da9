package com.soldedor.egov.ui.otp

/**
 * What the SMS OTP login screen shows next: Idle once the code is confirmed, Finished once a new
 * code was sent.
 */
sealed class OtpState {
    object Idle : OtpState()
    object Finished : OtpState()
    data class ShowResendCode(val isShow: Boolean) : OtpState()
    data class FetchOtpTimer(val data: String) : OtpState()
    data class Error(val message: String) : OtpState()
    data class HasLoading(val isLoading: Boolean) : OtpState()
}
