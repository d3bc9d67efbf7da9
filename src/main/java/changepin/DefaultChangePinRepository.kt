/*
 * Sends the old PIN once and the new PIN twice, as pin and confirm_pin, and maps the API response
 * onto Result.
 */
package changepin

import api.ProfileApi
import com.soldedor.egov.data.model.Result
import network.ApiResponse

class DefaultChangePinRepository(private val api: ProfileApi) : ChangePinRepository {
    /**
     * Any ApiResponse other than Success or Error yields Result.Error(null), so callers must
     * handle a null error body.
     */
    override suspend fun changePin(oldPin: String, newPin: String): Result<Unit> =
        when (val response = api.changePin(mapOf("old_pin" to oldPin, "pin" to newPin, "confirm_pin" to newPin))) {
            is ApiResponse.Success -> Result.Success(Unit)
            is ApiResponse.Error -> Result.Error(response.body)
            else -> Result.Error(null)
        }
}
