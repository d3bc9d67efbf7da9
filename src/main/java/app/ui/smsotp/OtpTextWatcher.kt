/*
 * Reports each entered PIN as the OTP_CODE field value, and for six-character entries also
 * triggers confirmation and clears the view.
 */
package app.ui.smsotp

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.soldedor.egov.ui.register.smsotp.Field

class OtpTextWatcher(
    private val onTextChanged: (Field, String) -> Unit,
    private val onConfirmOtp: () -> Unit,
    private val pinView: PinEntryEditText
): PinEntryEditText.OnPinEnteredListener {
    override fun onPinEntered(str: CharSequence) {
        onTextChanged(Field.OTP_CODE, str.toString())

        // Entries of any other length are only reported; for six characters, confirmation runs
        // before the view is cleared.
        if (str.toString().length == 6) {
            onConfirmOtp()
            pinView.setText("")
        }
    }
}
