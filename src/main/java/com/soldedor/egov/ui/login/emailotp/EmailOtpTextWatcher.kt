/*
 * Debounces typing in the OTP field. Each change restyles the field by whether it holds non-blank
 * text, reports the text and cancels the pending delayed check. It then schedules a fresh
 * OtpConfirmRunnable one second later on the handler that EmailOtpViewBinder creates and shares.
 */
package com.soldedor.egov.ui.login.emailotp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import egov.app.R
import app.ui.emailotp.OtpConfirmRunnable

class EmailOtpTextWatcher(
    private val editText: EditText,
    private val onOtpConfirm: () -> Unit,
    private val onTextChangedCallback: (String) -> Unit,
    private val onHideKeyboard: () -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString().isNotBlank()) {
            editText.setTextAppearance(R.style.TextAppearance_Body_Semi)
        } else {
            editText.setTextAppearance(R.style.TextAppearance_Body_Hint)
        }
        onTextChangedCallback(s.toString())
        // mainHandler and pendingRunnable are file-level state shared with the OTP content
        pendingRunnable?.let { mainHandler?.removeCallbacks(it) }
    }

    /**
     * TextWatcher calls this after onTextChanged has already cancelled the previous post, so six
     * quickly typed digits leave one check, run 1000 ms after the last digit.
     */
    override fun afterTextChanged(s: Editable?) {
        val delayedRunnable = OtpConfirmRunnable(
            editText,
            onOtpConfirm,
            onTextChangedCallback,
            onHideKeyboard
        )
        pendingRunnable = delayedRunnable
        // If mainHandler is still null nothing is posted, though pendingRunnable is still
        // replaced.
        mainHandler?.postDelayed(delayedRunnable, 1000L)
    }
}
