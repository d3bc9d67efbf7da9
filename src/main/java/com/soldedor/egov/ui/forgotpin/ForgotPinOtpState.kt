/*
 * Each case is a single instruction for the SMS-code screen. The data classes carry the text or
 * flag to apply, while the plain objects NavigateToResetPin and ResetTimer carry nothing.
 */
package com.soldedor.egov.ui.forgotpin

/** What the forgot-PIN SMS code screen shows next. */
sealed class ForgotPinOtpState {
    data class Loading(val isLoading: Boolean) : ForgotPinOtpState()
    data class ShowErrorAndClearPin(val message: String) : ForgotPinOtpState()
    data class ShowTimerText(val text: String) : ForgotPinOtpState()
    data class ShowMessage(val message: String) : ForgotPinOtpState()
    object NavigateToResetPin : ForgotPinOtpState()
    data class ShowErrorAndFinish(val message: String) : ForgotPinOtpState()
    data class ResendVisibility(val visible: Boolean) : ForgotPinOtpState()
    object ResetTimer : ForgotPinOtpState()
}
