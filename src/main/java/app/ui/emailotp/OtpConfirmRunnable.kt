/*
 * Runnable that acts only when the field holds exactly six characters: it confirms the OTP,
 * reports empty text, clears the field, then hides the keyboard.
 */
package app.ui.emailotp

import android.widget.EditText

class OtpConfirmRunnable(
    private val otpView: EditText,
    private val onOtpConfirm: () -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onHideKeyBoard: () -> Unit
): java.lang.Runnable {
    override fun run() {
        // An entry of 5 or 7 characters leaves the field and the callbacks untouched.
        if(otpView.text.toString().length != 0 && otpView.text.toString().length == 6){
            onOtpConfirm()
            onTextChanged("")
            otpView.setText("")
            onHideKeyBoard()
        }
    }
}
