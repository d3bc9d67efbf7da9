/*
 * Drives the forgot-PIN one-time-code screen: requestOtp asks for a code for the set mobile number
 * and prefix, confirmOtp checks an entered code, and startTimer runs the resend countdown. Each
 * outcome goes out as a ForgotPinOtpState on one shared flow, which the countdown timer also
 * writes into, so the screen watches a single stream. A successful send emits ResetTimer and
 * leaves the screen to call startTimer.
 */
package com.soldedor.egov.ui.forgotpin

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberSendOtpForm
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinMobileNumberConfirmOtpResponse
import com.soldedor.egov.domain.forgotpin.ForgotPinMobileNumberConfirmOtpUseCase
import com.soldedor.egov.domain.forgotpin.ForgotPinMobileNumberSendOtpUseCase
import com.soldedor.egov.util.manager.SecurityManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ForgotPinOtpViewModel(
    private val sendOtpUseCase: ForgotPinMobileNumberSendOtpUseCase,
    private val confirmOtpUseCase: ForgotPinMobileNumberConfirmOtpUseCase
): BaseViewModel() {

    /**
     * With no replay and no buffer, emit suspends until the current collectors take the value, and
     * a state emitted while nothing collects is lost. It is internal so OtpCountDownTimer can emit
     * into it.
     */
    internal val mutableState: MutableSharedFlow<ForgotPinOtpState> = MutableSharedFlow()
    val state: SharedFlow<ForgotPinOtpState> = mutableState.asSharedFlow()

    var countDownTimer: CountDownTimer? = null
    var job: Job? = null

    var mobileNumber: String = ""
    var identifier: String = ""

    fun requestOtp() {

        // mobileNumber and identifier must be set before this runs; the email is always sent
        // empty.
        val sendOtpForm = ForgotPinMobileNumberSendOtpForm(
            mobile = mobileNumber,
            email = "",
            mobilePrefix = identifier
        )

        viewModelScope.launch {

            emitState(ForgotPinOtpState.Loading(true))
            val result = sendOtpUseCase.sendOtp(sendOtpForm)

            when (result) {
                is Result.Error -> {
                    // Loading is switched off before the outcome state so the screen clears its
                    // progress indicator first.
                    emitState(ForgotPinOtpState.Loading(false))
                    emitState(ForgotPinOtpState.ShowErrorAndFinish(message = result.message))
                }

                is Result.Success -> {
                    emitState(ForgotPinOtpState.Loading(false))
                    emitState(ForgotPinOtpState.ResetTimer)
                }

                is Result.Loading -> {}
            }
        }
    }

    fun confirmOtp(form: ForgotPinMobileNumberConfirmOtpForm){

        viewModelScope.launch {

            emitState(ForgotPinOtpState.Loading(true))
            val result: Result<ForgotPinMobileNumberConfirmOtpResponse> = confirmOtpUseCase.confirmMobileNumberOtp(form)
            when(result){
                is Result.Loading -> {}

                is Result.Error -> {

                    emitState(ForgotPinOtpState.Loading(false))
                    emitState(ForgotPinOtpState.ShowErrorAndClearPin(message = result.message))
                }

                is Result.Success -> {

                    emitState(ForgotPinOtpState.Loading(false))
                    // Navigation needs at least one non-blank token. A success with, for example,
                    // token " " and tempToken null only ends loading and emits nothing else.
                    if(result.data.token.isNullOrBlank().not() || result.data.tempToken.isNullOrBlank().not()){
                        emitState(ForgotPinOtpState.NavigateToResetPin)
                    }
                }
            }
        }
    }

    fun startTimer(){

        viewModelScope.launch {
            // Missing settings fall back to 0; both values are passed to CountDownTimer as
            // milliseconds.
            val countDown: Long = SecurityManager.getInstance().countdownOtp?.toLong() ?: 0L
            val interval: Long = SecurityManager.getInstance().countdownInterval?.toLong() ?: 0L
            // start() returns the timer itself, so the stored reference is the running timer.
            countDownTimer = OtpCountDownTimer(this@ForgotPinOtpViewModel, countDown, interval).start()
        }
    }

    private suspend fun emitState(state: ForgotPinOtpState){
        mutableState.emit(state)
    }
}
