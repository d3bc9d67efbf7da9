/*
 * Runs a reCAPTCHA check with a custom LOGIN action, then asks the repository to send a login OTP
 * for a mobile number. The form is copied with the reCAPTCHA token and the site key from the
 * SecurityManager singleton, and the repository result is returned as is.
 */
package com.soldedor.egov.domain.login

import auth.LoginRepository
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.LoginMobileNumberSendOtpForm
import com.soldedor.egov.domain.recaptcha.RecaptchaVerifyUserUseCase
import com.google.android.recaptcha.RecaptchaAction
import com.soldedor.egov.util.manager.SecurityManager

class LoginMobileNumberSendOtpUseCase(
    private val loginRepository: LoginRepository,
    private val recaptchaVerifyUserUseCase: RecaptchaVerifyUserUseCase,
) {

    suspend fun sendOtp(form: LoginMobileNumberSendOtpForm): Result<String> {
        // Verification runs first, so each OTP send waits for it.
        val response = recaptchaVerifyUserUseCase.verifyUser(
            action = RecaptchaAction.custom("LOGIN")
        )
        // A failed verification still sends the request, with an empty token
        val updatedForm = form.copy(
            token = if (response is Result.Success) response.data else "",
            siteKey = SecurityManager.getInstance().recaptchaSiteKey
        )
        return loginRepository.sendMobileNumberOtp(updatedForm)
    }
}
