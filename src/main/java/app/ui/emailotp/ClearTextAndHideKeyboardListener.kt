/*
 * On click, empties the OTP field and then runs the supplied keyboard-hiding callback, in that
 * order.
 */
package app.ui.emailotp

import android.view.View
import android.widget.EditText

class ClearTextAndHideKeyboardListener(
    private val otpView: EditText,
    private val onHideKeyBoard: () -> Unit
): View.OnClickListener {
    override fun onClick(view: View?) {
        otpView.setText("")
        onHideKeyBoard()
    }
}
