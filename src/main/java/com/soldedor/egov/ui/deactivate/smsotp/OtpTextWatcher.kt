/*
 * Forwards every change to the OTP input as its full text tagged Field.OTP. The before and after
 * hooks do nothing.
 */
package com.soldedor.egov.ui.deactivate.smsotp

import android.text.Editable
import android.text.TextWatcher

class OtpTextWatcher(private val onChanged: (String, Field) -> Unit) : TextWatcher {

    /**
     * A null sequence becomes the string "null" through Kotlin's nullable toString().
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        this.onChanged(sequence.toString(), Field.OTP)
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
