package deactivate

import com.soldedor.egov.data.model.DeleteAccountForm
import com.soldedor.egov.data.model.DowngradeAccountForm
import com.soldedor.egov.data.model.Result

/**
 * Closing or downgrading the signed-in account, after an OTP sent for it.
 */
interface DeactivateAccountRepository {
    suspend fun sendDeactivateOtp(): Result<String>
    suspend fun deleteAccount(form: DeleteAccountForm): Result<String>
    suspend fun downgradeAccount(form: DowngradeAccountForm): Result<String>
}
