/*
 * Counts down the wait before another email code can be requested, keeping the remaining
 * milliseconds on the fragment and rebuilding a minutes:seconds message on every tick. As with any
 * CountDownTimer, ticks come every countDownInterval only after start() is called. Every view
 * access goes through the nullable emailVerificationBinding with safe calls, so with no binding a
 * tick or finish changes no views.
 */
package app.settings.ui

import android.os.CountDownTimer
import android.view.View
import com.soldedor.egov.ui.settings.SettingsFragment

/**
 * Shows the email resend wait in the description text (textView3) and hides the resend button (appCompatButton0) while ticking; onFinish
 * reverses both.
 */
class ResendCodeTimer(val fragment: SettingsFragment, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(
    millisInFuture, countDownInterval
) {
    override fun onFinish() {
        fragment.emailVerificationBinding?.textView3?.visibility = View.GONE
        fragment.emailVerificationBinding?.appCompatButton0?.visibility = View.VISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Saved ahead of the view updates, so the fragment keeps the latest remaining time even
        // when no binding is attached.
        fragment.emailTimerRemaining = millisUntilFinished
        // For 125_000 ms: 125_000 / 60_000 = 2 minutes, and 125_000 % 60_000 = 5_000, then / 1000
        // = 5 seconds.
        val minutes = (millisUntilFinished / (60 * 1000))
        val seconds = (millisUntilFinished % (60 * 1000) / 1000)
        // %02d pads to at least two digits, so 2 and 5 become "02" and "05".
        val remainingMinutes = String.format("%02d", minutes).trim().toString()
        val remainingSeconds = String.format("%02d", seconds).trim().toString()
        val minuteUnit = when (remainingMinutes) {
            "0" -> ""
            "1" -> "$remainingMinutes:"
            else -> "$remainingMinutes:"
        }
        // Compares strings, not numbers: "05" > "0" holds because it extends "0", so 125_000 ms
        // reads "Resend email code in 02:05 seconds...".
        val secondUnit = when {
            remainingSeconds > "0" -> if (remainingMinutes > "0") "$remainingSeconds seconds..." else "$remainingSeconds seconds..."
            else -> if (remainingMinutes > "0") "$remainingSeconds second..." else "$remainingSeconds second..."
        }
        fragment.emailVerificationBinding?.textView3?.text = ""
        fragment.emailVerificationBinding?.textView3?.let {
            it.text = String.format(
                "Resend email code in %1s%2s",
                minuteUnit,
                secondUnit
            )
        }

        fragment.emailVerificationBinding?.textView3?.visibility = View.VISIBLE
        fragment.emailVerificationBinding?.appCompatButton0?.visibility = View.GONE
    }
}
