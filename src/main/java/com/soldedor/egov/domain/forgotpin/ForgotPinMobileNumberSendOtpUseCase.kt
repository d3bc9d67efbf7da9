/*
 * Requests a reCAPTCHA token, then asks the repository to send a forgot-PIN OTP to a mobile
 * number. It sends a copy of the caller's form that carries that token and the configured site
 * key.
 */
package com.soldedor.egov.domain.forgotpin

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberSendOtpForm
import com.soldedor.egov.domain.recaptcha.RecaptchaVerifyUserUseCase
import com.soldedor.egov.util.manager.SecurityManager
import com.google.android.recaptcha.RecaptchaAction
import forgotpin.ForgotPinRepository

class ForgotPinMobileNumberSendOtpUseCase(
    private val forgotPinRepository: ForgotPinRepository,
    private val recaptchaVerifyUserUseCase: RecaptchaVerifyUserUseCase
) {
    suspend fun sendOtp(form: ForgotPinMobileNumberSendOtpForm): Result<String> {
        val recaptchaResult = recaptchaVerifyUserUseCase.verifyUser(RecaptchaAction.custom("LOGIN"))
        // Any non-success verification result, Error or Loading, gives an empty token instead of
        // stopping, so the OTP request is sent either way.
        val recaptchaToken = if (recaptchaResult is Result.Success) recaptchaResult.data else ""

        return forgotPinRepository.sendMobileNumberOtp(
            form = form.copy(
                token = recaptchaToken,
                siteKey = SecurityManager.getInstance().recaptchaSiteKey
            )
        )
    }
}
