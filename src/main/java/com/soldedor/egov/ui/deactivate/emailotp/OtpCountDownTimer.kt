/*
 * Turns the remaining time of an Android countdown into resend text in the view model's state. The
 * resend option is hidden on every tick and shown when the countdown finishes.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import android.os.CountDownTimer
import kotlinx.coroutines.flow.update
import java.util.concurrent.TimeUnit

class OtpCountDownTimer(
    val model: DeactivateEmailOtpViewModel,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        model._state.update { it.copy(isShowResendCode = false) }

        // Remaining time split into whole minutes and leftover seconds
        val hr = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as Resend code in
        // 02:05 seconds...
        val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

        val countdownText = if (hr == 0L) {
            // The plural is used only above one, so both 1 and 0 seconds read second; 45000 ms
            // gives Resend code in 45 seconds...
            if (sec > 1) {
                "Resend code in %02d seconds...".format(sec)
            } else {
                "Resend code in %02d second...".format(sec)
            }
        } else {
            if (sec > 1) {
                "Resend code in %02d:%02d seconds...".format(hr, sec)
            } else {
                "Resend code in %02d:%02d second...".format(hr, sec)
            }
        }

        model._state.update { it.copy(otpTimer = countdownText) }
    }

    override fun onFinish() {
        model._state.update { it.copy(isShowResendCode = true) }
    }
}
