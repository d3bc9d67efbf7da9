/*
 * Runs on the Timer's background thread when a debounced OTP check falls due. It hands the work to
 * the main thread, because OtpVerifyRunnable edits the EditText and calls UI callbacks.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.widget.EditText
import java.util.TimerTask

internal class OtpTimerTask(
    private val editable: Editable?,
    private val onTextChanged: (String, Field) -> Unit,
    private val onComplete: () -> Unit,
    private val resend: EditText
) : TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post(
            OtpVerifyRunnable(editable, onTextChanged, onComplete, resend)
        )
    }
}
