/*
 * Last step of the OTP debounce: it checks the typed code on the main thread and acts once it is
 * complete.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import android.text.Editable
import android.widget.EditText

internal class OtpVerifyRunnable(
    private val editable: Editable?,
    private val onTextChanged: (String, Field) -> Unit,
    private val onComplete: () -> Unit,
    private val resend: EditText
) : Runnable {
    override fun run() {
        val pin = editable?.toString().orEmpty()
        // Any other length, such as 5 or 7 characters, or a null editable read as empty, does
        // nothing.
        if (pin.length == 6) {
            onTextChanged(pin, Field.OTP)
            onComplete()
            // Clearing fires the watcher again, and that later check finds 0 characters and stops.
            resend.setText("")
        }
    }
}
