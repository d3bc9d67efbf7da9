/*
 * Confirms a mobile-number sign-up OTP through the repository and, on success, starts a session
 * that is not yet logged in. The access token is cleared, the form's mobile number becomes the
 * username, and the token returned by the repository is saved with loggedIn false. The repository
 * result is returned whether or not it succeeded.
 */
package com.soldedor.egov.domain.register

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.register.request.RegisterMobileNumberConfirmOtpForm
import com.soldedor.egov.domain.session.SaveSessionUseCase
import repository.RegisterRepository
import session.SessionData
import session.SessionManager

class RegisterMobileNumberConfirmOtpUseCase(
    private val registerRepository: RegisterRepository,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val sessionManager: SessionManager
) {
    suspend fun confirmOtp(registerMobileNumberConfirmOtpForm: RegisterMobileNumberConfirmOtpForm): Result<String> {
        val confirmOtpResult = registerRepository.registerMobileNumberConfirmOtp(registerMobileNumberConfirmOtpForm)

        // A failed confirmation leaves the session state untouched.
        if (confirmOtpResult is Result.Success) {
            sessionManager.setAccessToken("")
            sessionManager.setUsername(registerMobileNumberConfirmOtpForm.mobile.toString())

            saveSessionUseCase.saveSession(
                SessionData(
                    token = confirmOtpResult.data,
                    loggedIn = false
                )
            )
        }

        return confirmOtpResult
    }
}
