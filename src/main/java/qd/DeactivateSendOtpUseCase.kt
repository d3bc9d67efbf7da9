package qd

import com.soldedor.egov.data.model.Result
import deactivate.DeactivateAccountRepository

/**
 * Asks the server to send the one-time PIN that confirms closing the signed-in account.
 */
class DeactivateSendOtpUseCase(private val repository: DeactivateAccountRepository) {
    suspend operator fun invoke(): Result<String> = repository.sendDeactivateOtp()
}
