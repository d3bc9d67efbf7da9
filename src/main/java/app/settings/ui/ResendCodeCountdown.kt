package app.settings.ui

import android.os.CountDownTimer
import android.view.View
import com.soldedor.egov.ui.settings.SettingsFragment

/**
 * Same countdown as ResendCodeTimer, but it drives hintText and primaryButton on the mobile verification binding
 * and records pinTimerRemaining.
 */
class ResendCodeCountdown(
    val fragment: SettingsFragment, millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(
    millisInFuture, countDownInterval
) {
    override fun onFinish() {
        fragment.mobileVerificationBinding?.hintText?.visibility = View.GONE
        fragment.mobileVerificationBinding?.primaryButton?.visibility = View.VISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Stored before any view access, so it still updates when the mobile verification binding is null.
        fragment.pinTimerRemaining = millisUntilFinished
        // For 42_000 ms: 0 minutes, 42 seconds, padded to "00" and "42", shown as "Resend
        // code in 00:42 seconds...".
        val minutes = (millisUntilFinished / (60 * 1000))
        val seconds = (millisUntilFinished % (60 * 1000) / 1000)
        val remainingMinutes = String.format("%02d", minutes).trim().toString()
        val remainingSeconds = String.format("%02d", seconds).trim().toString()
        val minuteUnit = when (remainingMinutes) {
            "0" -> ""
            "1" -> "$remainingMinutes:"
            else -> "$remainingMinutes:"
        }
        val secondUnit = when {
            remainingSeconds > "0" -> if (remainingMinutes > "0") "$remainingSeconds seconds..." else "$remainingSeconds seconds..."
            else -> if (remainingMinutes > "0") "$remainingSeconds second..." else "$remainingSeconds second..."
        }
        fragment.mobileVerificationBinding?.hintText?.text = ""
        fragment.mobileVerificationBinding?.hintText?.let {
            it.text = String.format(
                "Resend code in %1s%2s",
                minuteUnit,
                secondUnit
            )
        }

        fragment.mobileVerificationBinding?.hintText?.visibility = View.VISIBLE
        fragment.mobileVerificationBinding?.primaryButton?.visibility = View.GONE
    }
}
