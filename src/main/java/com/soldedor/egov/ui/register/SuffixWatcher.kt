package com.soldedor.egov.ui.register

import android.text.Editable
import android.text.TextWatcher

/**
 * Sends Field.SUFFIX with the whole text after each edit; a null Editable arrives as "null".
 */
class SuffixWatcher(
    private val onChanged: (Field, String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Invoke the onChanged lambda with the field and its current value
        onChanged(Field.SUFFIX, s.toString())
    }
}
