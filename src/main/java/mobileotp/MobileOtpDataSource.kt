/*
 * Requests a mobile OTP and confirms a typed one, each as a Result.
 */
package mobileotp

import com.soldedor.egov.data.model.Result

interface MobileOtpDataSource {
    suspend fun sendMobileOtp(): Result<String>
    suspend fun confirmMobileOtp(otp: String): Result<String>
}
