/*
 * Sends an email OTP and confirms one, each returning a Result.
 */
package emailotp

import com.soldedor.egov.data.model.Result

interface EmailOtpDataSource {
    suspend fun sendEmailOtp(): Result<String>
    suspend fun confirmEmailOtp(otp: String): Result<String>
}
