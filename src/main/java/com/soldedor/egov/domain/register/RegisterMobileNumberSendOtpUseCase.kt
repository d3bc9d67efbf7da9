/*
 * Requests a mobile sign-up OTP with a reCAPTCHA SIGNUP token and, for foreign registrations,
 * starts a session that is not yet logged in. As in the email flow, a failed reCAPTCHA call yields
 * an empty token, and the configured site key is added to the form before the repository is
 * called. The repository result is returned unchanged in every case.
 */
package com.soldedor.egov.domain.register

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberSendOtpForm
import com.soldedor.egov.data.model.register.response.RegisterMobileNumberSendOtpData
import com.soldedor.egov.domain.recaptcha.RecaptchaVerifyUserUseCase
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.util.manager.SecurityManager
import com.google.android.recaptcha.RecaptchaAction
import repository.RegisterRepository
import session.SessionData
import session.SessionManager

class RegisterMobileNumberSendOtpUseCase(
    private val registerRepository: RegisterRepository,
    private val recaptchaVerifyUserUseCase: RecaptchaVerifyUserUseCase,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val sessionManager: SessionManager
) {
    suspend fun sendOtp(registerMobileNumberSendOtpForm: RegisterMobileNumberSendOtpForm): Result<RegisterMobileNumberSendOtpData> {
        val recaptchaTokenResult = recaptchaVerifyUserUseCase.verifyUser(action = RecaptchaAction.custom("SIGNUP"))
        val form =
            registerMobileNumberSendOtpForm.copy(
                token = if (recaptchaTokenResult is Result.Success) recaptchaTokenResult.data else "",
                siteKey = SecurityManager.instance.getAppProperties().recaptchaSiteKey
            )

        val sendOtpResult = registerRepository.registerMobileNumberSendOtp(form)

        if (sendOtpResult is Result.Success) {

            // isForeign is nullable, so a null value counts as false and skips the session setup.
            // Only when it is true is the form's email used as the username, and a missing
            // response token is saved as an empty string.
            if (sendOtpResult.data.isForeign == true) {
                sessionManager.setAccessToken("")
                sessionManager.setUsername(form.email.toString())

                saveSessionUseCase.saveSession(
                    SessionData(
                        token = sendOtpResult.data.token ?: "",
                        loggedIn = false
                    )
                )
            }
        }

        return sendOtpResult
    }
}
