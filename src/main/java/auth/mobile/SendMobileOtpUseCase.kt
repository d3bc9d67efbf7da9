package auth.mobile

import app.data.repository.DataRepository
import com.soldedor.egov.data.model.Result

/**
 * Thin wrapper that passes the mobile number unchanged to the repository.
 */
class SendMobileOtpUseCase(
    val mobileOtpRepository: DataRepository,
) {
    /**
     * Sends a new OTP code to user via Repository's [DataRepository.fetchStringFor]
     */
    suspend fun sendOtp(mobileNo: String): Result<String> = mobileOtpRepository.fetchStringFor(mobileNo)
}
