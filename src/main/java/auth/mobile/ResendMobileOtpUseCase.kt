package auth.mobile

import app.data.repository.DataRepository
import com.soldedor.egov.data.model.Result

/**
 * Unlike sending, resending passes no mobile number to the repository.
 */
class ResendMobileOtpUseCase(
    val mobileOtpRepository: DataRepository,
) {
    /**
     * Resends a new OTP code to user via Repository's [DataRepository.fetchString]
     */
    suspend fun resendOtp(): Result<String> = mobileOtpRepository.fetchString()
}
