/*
 * Confirms a mobile-number login OTP through the repository and passes its result back unchanged.
 * Only on success does it record the mobile as username, save a session from the returned token
 * marked not logged in, and store the returned temp token.
 */
package com.soldedor.egov.domain.login

import auth.LoginRepository
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.login.request.LoginMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.login.response.LoginMobileNumberConfirmOtpResponse
import com.soldedor.egov.domain.session.SaveSessionUseCase
import session.SessionData
import session.SessionManager

class LoginMobileNumberConfirmOtpUseCase(
    private val loginRepository: LoginRepository,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val sessionManager: SessionManager,
) {

    suspend fun confirmOtp(form: LoginMobileNumberConfirmOtpForm): Result<LoginMobileNumberConfirmOtpResponse> {
        val response = loginRepository.confirmMobileNumberOtp(form)

        if (response is Result.Success) {
            sessionManager.setUsername(form.mobile.toString())
            // A null token or temp token is stored as an empty string, and loggedIn stays false
            // here.
            saveSessionUseCase.saveSession(
                SessionData(
                    response.data.token.orEmpty(),
                    false
                )
            )
            sessionManager.setTempToken(response.data.tempToken.orEmpty())
        }

        return response
    }
}
