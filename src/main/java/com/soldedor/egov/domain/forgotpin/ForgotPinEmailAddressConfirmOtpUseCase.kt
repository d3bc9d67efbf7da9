/*
 * Confirms the forgot-PIN email OTP with the repository and, on success, records session state
 * from the response before returning the repository result unchanged. The email becomes the
 * session username. The returned token is saved through SaveSessionUseCase with false as the
 * second SessionData value. The returned temp token is then stored on the session manager. Error
 * and Loading results leave the session untouched.
 */
package com.soldedor.egov.domain.forgotpin

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.forgotpin.request.ForgotPinEmailAddressConfirmOtpForm
import com.soldedor.egov.data.model.forgotpin.response.ForgotPinEmailAddressConfirmOtpResponse
import com.soldedor.egov.domain.session.SaveSessionUseCase
import forgotpin.ForgotPinRepository
import session.SessionData
import session.SessionManager

class ForgotPinEmailAddressConfirmOtpUseCase(
    private val forgotPinRepository: ForgotPinRepository,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val sessionManager: SessionManager
) {
    suspend fun confirmEmailAddressOtp(form: ForgotPinEmailAddressConfirmOtpForm): Result<ForgotPinEmailAddressConfirmOtpResponse> =
        forgotPinRepository.confirmEmailAddressOtp(form = form).also { result ->

            when (result) {
                is Result.Success -> {
                    // The email address becomes the username.
                    sessionManager.setUsername(form.email.toString())
                    // A null token is still saved, as an empty access token, rather than skipping
                    // the session save.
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
