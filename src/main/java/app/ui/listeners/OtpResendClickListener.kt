/*
 * On click, clears the OTP field, runs the resend callback and then hides the keyboard, in that
 * order.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText

class OtpResendClickListener(
    private val editText: EditText,
    private val onOtpReSend: () -> Unit,
    private val onHideKeyboard: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        editText.setText("")
        onOtpReSend()
        onHideKeyboard()
    }
}
