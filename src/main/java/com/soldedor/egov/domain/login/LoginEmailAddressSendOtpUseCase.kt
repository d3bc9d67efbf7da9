/*
 * Requests a reCAPTCHA token with the custom LOGIN action, then has the repository send a login
 * OTP. It sends a copy of the caller's form that holds the token and the configured site key.
 */
package com.soldedor.egov.domain.login

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.LoginEmailAddressSendOtpForm
import com.soldedor.egov.domain.recaptcha.RecaptchaVerifyUserUseCase
import com.soldedor.egov.util.manager.SecurityManager
import com.google.android.recaptcha.RecaptchaAction
import auth.LoginRepository

class LoginEmailAddressSendOtpUseCase(
    private val loginRepository: LoginRepository,
    private val recaptchaVerifyUserUseCase: RecaptchaVerifyUserUseCase
) {
    suspend fun sendOtp(form: LoginEmailAddressSendOtpForm): Result<String> {
        val recaptchaResult = recaptchaVerifyUserUseCase.verifyUser(RecaptchaAction.custom("LOGIN"))
        // Failed or pending verification leaves the token empty, and the OTP request still goes
        // out.
        val recaptchaToken = if (recaptchaResult is Result.Success) recaptchaResult.data else ""

        // copy leaves the caller's form unchanged.
        return loginRepository.sendOtp(
            form = form.copy(
                token = recaptchaToken,
                siteKey = SecurityManager.getInstance().recaptchaSiteKey
            )
        )
    }
}
