/*
 * Confirms a login OTP and, only on success, records session state: the email as username, a
 * logged-in session with the returned token, and the returned temp token. The repository's
 * response is returned as it came.
 */
package com.soldedor.egov.domain.login

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.LoginEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.login.response.LoginEmailAddressConfirmOtpResponse
import com.soldedor.egov.domain.session.SaveSessionUseCase
import auth.LoginRepository
import session.SessionData
import session.SessionManager

class LoginEmailAddressConfirmOtpUseCase(
    private val loginRepository: LoginRepository,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val sessionManager: SessionManager
) {
    suspend fun confirmOtp(
        form: LoginEmailAddressConfirmOtpForm
    ): Result<LoginEmailAddressConfirmOtpResponse> {
        val result = loginRepository.confirmOtp(form = form)

        // Error and Loading results return here, before any session state is written.
        if (result !is Result.Success) {
            return result
        }

        sessionManager.setUsername(form.email.toString())
        saveSessionUseCase.saveSession(
            session = SessionData(
                token = result.data.token.orEmpty(),
                loggedIn = true
            )
        )
        // A null temp token is stored as an empty string.
        sessionManager.setTempToken(tempToken = result.data.tempToken.orEmpty())

        return result
    }
}
