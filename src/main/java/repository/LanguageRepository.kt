package repository

import com.soldedor.egov.data.database.local.entity.LanguageEntity
import com.soldedor.egov.data.model.Result

/**
 * The translator's languages, kept on the device and refreshed from the server.
 */
interface LanguageRepository {
    suspend fun getLanguages(forceUpdate: Boolean): Result<List<LanguageEntity>>
}
