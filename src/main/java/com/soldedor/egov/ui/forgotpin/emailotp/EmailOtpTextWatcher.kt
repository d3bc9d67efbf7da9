package com.soldedor.egov.ui.forgotpin.emailotp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import egov.app.R
import app.ui.emailotp.OtpConfirmRunnable

// TextWatcher for the OTP EditText: updates the text appearance, forwards the text and schedules a delayed action.
@Suppress("LongParameterList")
class EmailOtpTextWatcher(
    private val editText: EditText,
    private val onOtpConfirm: () -> Unit,
    private val onTextChangedCallback: (String) -> Unit,
    private val onHideKeyboard: () -> Unit,
) : TextWatcher {

    /**
     * onTextChanged runs first and cancels the previous post, then a new one is scheduled here. So
     * each keystroke restarts the one-second wait, and the confirm fires only after a one-second
     * pause in typing.
     */
    override fun afterTextChanged(s: Editable?) {
        pendingRunnable =
            OtpConfirmRunnable(editText, onOtpConfirm, onTextChangedCallback, onHideKeyboard)
        // Without a handler, nothing is posted and the confirm never runs.
        handler?.postDelayed(
            pendingRunnable!!,
            1000,
        )
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        if (s.toString().isNotBlank()) {
            editText.setTextAppearance(R.style.TextAppearance_Body_Semi)
        } else {
            editText.setTextAppearance(R.style.TextAppearance_Body_Hint)
        }

        onTextChangedCallback(s.toString())
        // Cancel any pending deferred action as the user is still typing
        pendingRunnable?.let { handler?.removeCallbacks(it) }
    }
}
