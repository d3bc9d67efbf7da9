/*
 * Adapts the PIN entry widget's completed-entry callback into a string callback.
 */
package app.ui.otp

import com.alimuzaffar.lib.pin.PinEntryEditText

class OtpTextChangedListener(
    val onTextChanged: (String) -> Unit
) : PinEntryEditText.OnPinEnteredListener {
    /**
     * Null text or text of any other length is dropped silently.
     */
    override fun onPinEntered(text: CharSequence?) {
        // Only report a complete six-digit code
        if (text != null && text.length == 6) {
            onTextChanged.invoke(text.toString())
        }
    }
}
