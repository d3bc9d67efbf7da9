/*
 * Sends an email OTP to the given address by delegating to the repository and returning its Result
 * unchanged.
 */
package app.data.otp

import com.soldedor.egov.data.model.Result
import repository.EmailOtpRepository

/**
 * UseCase for sending email OTP.
 */
class SendEmailOtpUseCase(
    private val emailOtpRepository: EmailOtpRepository
) {
    suspend fun sendEmailOtp(email: String): Result<String> {
        return emailOtpRepository.sendEmailOtp(email)
    }
}
