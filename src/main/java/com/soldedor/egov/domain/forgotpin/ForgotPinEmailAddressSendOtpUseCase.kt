/*
 * Runs a reCAPTCHA check for the custom LOGIN action, then sends the forgot-PIN email OTP request
 * with the resulting token and the app's reCAPTCHA site key placed in a copy of the form. The
 * request goes out whatever the verification outcome. If verification does not succeed, the token
 * field is sent as an empty string.
 */
package com.soldedor.egov.domain.forgotpin

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressSendOtpForm
import com.soldedor.egov.domain.recaptcha.RecaptchaVerifyUserUseCase
import com.soldedor.egov.util.manager.SecurityManager
import com.google.android.recaptcha.RecaptchaAction
import forgotpin.ForgotPinRepository

class ForgotPinEmailAddressSendOtpUseCase(
    private val forgotPinRepository: ForgotPinRepository,
    private val recaptchaVerifyUserUseCase: RecaptchaVerifyUserUseCase
) {
    /**
     * Because the request is built with copy, the caller's form object is not modified; only the
     * token and site key differ from it.
     */
    suspend fun sendEmailAddressOtp(form: ForgotPinEmailAddressSendOtpForm): Result<String> =
        recaptchaVerifyUserUseCase
            .verifyUser(action = RecaptchaAction.custom("LOGIN"))
            .let { recaptchaVerifyResult ->
                forgotPinRepository.sendEmailAddressOtp(
                    form = form.copy(
                        token = when (recaptchaVerifyResult) {
                            is Result.Success -> recaptchaVerifyResult.data
                            else -> ""
                        },
                        siteKey = SecurityManager.instance.getAppProperties().recaptchaSiteKey
                    )
                )
            }
}
