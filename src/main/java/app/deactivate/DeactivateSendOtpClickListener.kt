/*
 * On each click, it calls the send-OTP callback first and then the timer-start callback.
 */
package app.deactivate

import android.view.View

class DeactivateSendOtpClickListener(val onDeactivateSendOtp: () -> Unit, val onOtpStartTimer: () -> Unit) : View.OnClickListener {
    public override fun onClick(view: View?) {
        onDeactivateSendOtp()
        onOtpStartTimer()
    }
}
