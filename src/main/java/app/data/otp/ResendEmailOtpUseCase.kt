/*
 * Asks the repository to resend the email OTP and returns its Result unchanged. Unlike sending, it
 * takes no address.
 */
package app.data.otp

import com.soldedor.egov.data.model.Result
import repository.EmailOtpRepository

/**
 * UseCase for resending email OTP.
 */
class ResendEmailOtpUseCase(
    private val emailOtpRepository: EmailOtpRepository
) {
    suspend fun resendEmailOtp(): Result<String> {
        return emailOtpRepository.resendEmailOtp()
    }
}
