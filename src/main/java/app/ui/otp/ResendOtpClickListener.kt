/*
 * On click, requests a new OTP and then starts the countdown timer, in that order.
 */
package app.ui.otp

import android.view.View

class ResendOtpClickListener(
    val onResendOtp: () -> Unit,
    val onOtpStartTimer: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        onResendOtp.invoke()
        onOtpStartTimer.invoke()
    }
}
