package com.soldedor.egov.ui.deactivate.emailotp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Timer

internal class OtpTextWatcher(
    private val onTextChanged: (String, Field) -> Unit,
    private val onComplete: () -> Unit,
    private val resend: EditText
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Restart the shared timer so the code is only checked 500 ms after the last change
        timer.cancel()
        // A cancelled Timer cannot schedule again, so a fresh one replaces it in the shared slot.
        timer = Timer()
        timer.schedule(
            OtpTimerTask(editable, onTextChanged, onComplete, resend), 500L
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // One timer for every watcher, so a new bind's watcher cancels the last one's pending check.
    private companion object {
        var timer = Timer()
    }
}
