/*
 * Confirms the forgot-PIN mobile number OTP with the repository and, on success, records session
 * state from the response before returning the repository result unchanged. The mobile number
 * becomes the session username. The returned token is saved through SaveSessionUseCase with false
 * as the second SessionData value. The returned temp token is then stored on the session manager.
 * Error and Loading results leave the session untouched.
 */
package com.soldedor.egov.domain.forgotpin

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinMobileNumberConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinMobileNumberConfirmOtpResponse
import com.soldedor.egov.domain.session.SaveSessionUseCase
import forgotpin.ForgotPinRepository
import session.SessionData
import session.SessionManager

class ForgotPinMobileNumberConfirmOtpUseCase(
    private val forgotPinRepository: ForgotPinRepository,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val sessionManager: SessionManager
) {

    suspend fun confirmMobileNumberOtp(form: ForgotPinMobileNumberConfirmOtpForm): Result<ForgotPinMobileNumberConfirmOtpResponse> =
        forgotPinRepository.confirmMobileNumberOtp(form = form).also { result ->
            when (result) {
                is Result.Success -> {
                    // The mobile number becomes the username.
                    sessionManager.setUsername(form.mobile.toString())
                    // A null token is still saved, as an empty access token, so the session save
                    // always runs on success.
                    val accessToken = result.data.token ?: ""
                    saveSessionUseCase.saveSession(
                        SessionData(
                            accessToken,
                            false
                        )
                    )
                    // The temp token is stored after the session is saved; a null temp token is
                    // stored as an empty string.
                    sessionManager.setTempToken(result.data.tempToken ?: "")
                }
                is Result.Error -> {}
                is Result.Loading -> {}
            }
        }
}
