package otp

import com.soldedor.egov.data.model.Result
import repository.EmailOtpRepository

/** Confirms the email verification code the user typed. */
class ConfirmEmailOtpUseCase(private val emailOtpRepository: EmailOtpRepository) {
    suspend fun confirmEmailOtp(otp: String): Result<String> = emailOtpRepository.sendEmailOtp(otp)
}
