/*
 * Reports the PIN field's whole text on each change, tagged Field.PIN, so receivers get the
 * current value rather than a delta.
 */
package com.soldedor.egov.ui.checkpin

import android.text.Editable
import android.text.TextWatcher

class PinTextWatcher(private val onTextChanged: (String, Field) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged.invoke(s.toString(), Field.PIN)
    }

}
