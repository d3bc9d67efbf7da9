/*
 * Counts down the wait before a new code may be requested. On each tick it hides the resend
 * control and posts the remaining time as text into ForgotPinOtpViewModel's state flow. On finish
 * it shows the control again and clears the text.
 */
package com.soldedor.egov.ui.forgotpin

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class OtpCountDownTimer(private val model: ForgotPinOtpViewModel, millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval){

    override fun onTick(millisUntilFinished: Long) {

        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // seconds left over after the whole minutes
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        )
        // A whole minute left selects the mm:ss form, and more than 1 second selects the plural.
        // So 125000 ms gives "Resend code in 02:05 seconds..." and 61000 ms gives "Resend code in
        // 01:01 second...".
        val otpTimer: String = if(minutes == 0L){
            if(seconds > 1){
                String.format("Resend code in %02d seconds...", seconds)
            } else {
                String.format("Resend code in %02d second...", seconds)
            }

        } else {

            if(seconds > 1){
                String.format("Resend code in %02d:%02d seconds...", minutes, seconds)
            } else {
                String.format("Resend code in %02d:%02d second...", minutes, seconds)
            }
        }

        // emit suspends, so it runs in a coroutine on the model's scope.
        model.viewModelScope.launch {

            model.mutableState.emit(ForgotPinOtpState.ResendVisibility(false))
            model.mutableState.emit(ForgotPinOtpState.ShowTimerText(text = otpTimer))
        }
    }

    override fun onFinish() {

        model.viewModelScope.launch {
            model.mutableState.emit(ForgotPinOtpState.ResendVisibility(true))
            model.mutableState.emit(ForgotPinOtpState.ShowTimerText(text = ""))
        }
    }
}
