package app.ui.emailotp

import android.widget.EditText
import util.EditTextUtils

class OtpConfirmRunnable(
    private val otpView: EditText,
    private val onOtpConfirm: () -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onHideKeyBoard: () -> Unit
): java.lang.Runnable {
    override fun run() {
        // Acts only on exactly six characters; any other length does nothing.
        if(EditTextUtils.textOf(otpView).length != 0 && EditTextUtils.textOf(otpView).length == 6){
            // Confirms before clearing, so the field still holds the code when confirming.
            onOtpConfirm()
            onTextChanged("")
            otpView.setText("")
            onHideKeyBoard()
        }
    }
}
