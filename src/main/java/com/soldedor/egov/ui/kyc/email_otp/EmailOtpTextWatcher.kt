package com.soldedor.egov.ui.kyc.email_otp

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.ui.emailotp.OtpConfirmRunnable

class EmailOtpTextWatcher(
    private val textInputEditText: EditText,
    private val onOtpConfirm: () -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onHideKeyBoard: () -> Unit,
) : TextWatcher {

    init {
        // Drop the pending confirm once the input view leaves the window. The listener is one
        // shared object, added once however many watchers each bind makes.
        textInputEditText.removeOnAttachStateChangeListener(PendingConfirmDropper)
        textInputEditText.addOnAttachStateChangeListener(PendingConfirmDropper)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No action needed.
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onTextChanged.invoke(s.toString())
        // Every keystroke cancels the pending confirm, so only the last pause in typing triggers
        // it.
        pendingRunnable?.let { handler?.removeCallbacks(it) }
    }

    override fun afterTextChanged(editable: Editable?) {
        // Confirm the OTP once the input has been idle for a second.
        val confirmRunnable =
            OtpConfirmRunnable(textInputEditText, onOtpConfirm, onTextChanged, onHideKeyBoard)
        // Kept so the next text change can cancel this confirm before it runs.
        pendingRunnable = confirmRunnable
        // If handler is null, nothing is posted and the OTP is never auto-confirmed.
        handler?.postDelayed(
            confirmRunnable,
            1000L
        )
    }
}

private object PendingConfirmDropper : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // No action needed.
    }

    override fun onViewDetachedFromWindow(v: View) {
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        pendingRunnable = null
    }
}
