/*
 * Emits OtpState values on a SharedFlow. confirmOtp and resendOtp each emit HasLoading(true), then
 * HasLoading(false) and either the outcome or an Error. startTimer emits ShowResendCode(false)
 * with the remaining time on each tick, and ShowResendCode(true) at the end. mobileNo and
 * mobileNoPrefix must be set before either call, because each form is built from them when the
 * call is made.
 */
package com.soldedor.egov.ui.otp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.LoginMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.domain.login.LoginMobileNumberConfirmOtpUseCase
import com.soldedor.egov.domain.login.LoginMobileNumberSendOtpUseCase
import com.soldedor.egov.util.manager.SecurityManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The SMS OTP login step: confirms the code sent to [mobileNo], resends it, and counts down until
 * a resend is allowed.
 */
class OtpViewModel(
    private val sendOtpUseCase: LoginMobileNumberSendOtpUseCase,
    private val confirmOtpUseCase: LoginMobileNumberConfirmOtpUseCase
) : BaseViewModel() {

    /**
     * With no replay, states emitted while nothing collects are lost; with a collector, emit
     * suspends until the collector takes them.
     */
    private val mutableState = MutableSharedFlow<OtpState>()
    val state = mutableState.asSharedFlow()

    /**
     * Read into each form at call time; an unset value goes out as an empty string.
     */
    var mobileNo: String = ""
    var mobileNoPrefix: String = ""

    /**
     * Holds at most one timer; a restart and onCleared cancel it.
     */
    private var timer: CountDownTimer? = null

    fun confirmOtp(otp: String) {
        // Built before the launch, so later changes to mobileNo do not reach this request.
        val form = LoginMobileNumberConfirmOtpForm(mobile = mobileNo, otp = otp, mobilePrefix = mobileNoPrefix)
        viewModelScope.launch {
            mutableState.emit(OtpState.HasLoading(true))
            // A Loading result falls to else, so no HasLoading(false) is emitted.
            when (val result = confirmOtpUseCase.confirmOtp(form)) {
                is Result.Success -> {
                    mutableState.emit(OtpState.HasLoading(false))
                    mutableState.emit(OtpState.Idle)
                }
                is Result.Error -> {
                    mutableState.emit(OtpState.HasLoading(false))
                    mutableState.emit(OtpState.Error(result.message))
                }
                else -> {}
            }
        }
    }

    fun resendOtp() {
        // Same flow as confirmOtp; success emits Finished instead of Idle.
        val form = LoginMobileNumberSendOtpForm(mobile = mobileNo, mobilePrefix = mobileNoPrefix)
        viewModelScope.launch {
            mutableState.emit(OtpState.HasLoading(true))
            when (val result = sendOtpUseCase.sendOtp(form)) {
                is Result.Success -> {
                    mutableState.emit(OtpState.HasLoading(false))
                    mutableState.emit(OtpState.Finished)
                }
                is Result.Error -> {
                    mutableState.emit(OtpState.HasLoading(false))
                    mutableState.emit(OtpState.Error(result.message))
                }
                else -> {}
            }
        }
    }

    /** Hides the resend button and shows the time left until it comes back. */
    fun startTimer() {
        // Cancelling the earlier timer stops two countdowns from emitting at once.
        timer?.cancel()
        val properties = SecurityManager.getAppProperties()
        // A missing or unparseable countdown gives 0, so the timer finishes at once and the resend
        // button shows. The tick interval defaults to 1000 ms.
        val countDown = properties.countdownOtp?.toLongOrNull() ?: 0L
        val interval = properties.countdownInterval?.toLongOrNull() ?: 1000L
        timer = object : CountDownTimer(countDown, interval) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as
                // "02:05"; 45000 ms gives 0 minutes and shows "45 seconds".
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes)
                // String.format uses the default locale for the digits.
                val text = if (minutes == 0L) String.format("Resend code in %02d seconds...", seconds)
                else String.format("Resend code in %02d:%02d seconds...", minutes, seconds)
                // onTick is not a suspend function, so emit needs a coroutine.
                viewModelScope.launch {
                    mutableState.emit(OtpState.ShowResendCode(false))
                    mutableState.emit(OtpState.FetchOtpTimer(text))
                }
            }

            override fun onFinish() {
                viewModelScope.launch { mutableState.emit(OtpState.ShowResendCode(true)) }
            }
        }.start()
    }

    override fun onCleared() {
        // Stops ticks from launching into the view model scope once it is cleared.
        timer?.cancel()
        super.onCleared()
    }
}
