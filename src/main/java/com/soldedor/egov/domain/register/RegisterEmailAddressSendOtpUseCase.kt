/*
 * Requests an email sign-up OTP after attaching a reCAPTCHA token for the SIGNUP action. The token
 * comes from RecaptchaVerifyUserUseCase. If that call is not a Success, an empty token is sent
 * instead of stopping the request. The form also carries the configured site key before it goes to
 * the repository, and the repository's result is returned unchanged.
 */
package com.soldedor.egov.domain.register

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterEmailAddressSendOtpForm
import com.soldedor.egov.domain.recaptcha.RecaptchaVerifyUserUseCase
import com.soldedor.egov.util.manager.SecurityManager
import com.google.android.recaptcha.RecaptchaAction
import repository.RegisterRepository

class RegisterEmailAddressSendOtpUseCase(
    private val registerRepository: RegisterRepository,
    private val recaptchaVerifyUserUseCase: RecaptchaVerifyUserUseCase,
) {
    suspend fun sendOtp(registerEmailAddressSendOtpForm: RegisterEmailAddressSendOtpForm): Result<String> {
        val recaptchaTokenResult = recaptchaVerifyUserUseCase.verifyUser(action = RecaptchaAction.custom("SIGNUP"))
        val form =
            registerEmailAddressSendOtpForm.copy(
                token = if (recaptchaTokenResult is Result.Success) recaptchaTokenResult.data else "",
                siteKey = SecurityManager.instance.getAppProperties().recaptchaSiteKey
            )

        return registerRepository.registerEmailAddressSendOtp(form)
    }
}
