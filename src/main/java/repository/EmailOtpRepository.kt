package repository

import com.soldedor.egov.data.model.Result

/**
 * The signed-in user's email verification: the server mails a code (resendEmailOtp) and checks
 * the code the user types (sendEmailOtp, whose argument is that code). Both give the server's
 * message.
 */
interface EmailOtpRepository {
    suspend fun sendEmailOtp(email: String): Result<String>

    suspend fun resendEmailOtp(): Result<String>
}
