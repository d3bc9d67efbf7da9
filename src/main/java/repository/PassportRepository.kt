package repository

import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Result

/**
 * The user's passport details, from the server (saved locally when asked) or the saved copy.
 */
interface PassportRepository {
    suspend fun getPassportDetails(saveLocally: Boolean): Result<PassportEntity>
}
