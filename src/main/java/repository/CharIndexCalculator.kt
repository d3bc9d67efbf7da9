package repository

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.Result

/**
 * The sub-agencies of one agency: from the server when a refresh is asked, else the saved copy.
 */
interface CharIndexCalculator {
    suspend fun getAgencies(shouldRefresh: Boolean, agencyId: String?): Result<List<SubAgencyEntity>>
}
