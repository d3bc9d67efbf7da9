package changepin

import com.soldedor.egov.data.model.Result

/** Changes the signed-in user's MPIN from [oldPin] to [newPin] on the server. */
interface ChangePinRepository {
    suspend fun changePin(oldPin: String, newPin: String): Result<Unit>
}
