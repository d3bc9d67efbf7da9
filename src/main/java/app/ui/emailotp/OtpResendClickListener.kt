/*
 * On click, clears the OTP field, starts the timer, requests a resend and hides the keyboard, in
 * that order.
 */
package app.ui.emailotp

import android.view.View
import android.widget.EditText

class OtpResendClickListener(
    private val otpView: EditText,
    private val onOtpStartTimer: () -> Unit,
    private val onOtpReSend: () -> Unit,
    private val onHideKeyBoard: () -> Unit
): View.OnClickListener{
    override fun onClick(view: View?) {
        otpView.setText("")
        onOtpStartTimer()
        onOtpReSend()
        onHideKeyBoard()
    }
}
