package app.agency

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.Result

/**
 * Interface for storing sub-agency data.
 */
interface SubAgencyStore {
    /**
     * Saves the provided list of sub-agencies.
     *
     * @param subAgencies The list of sub-agencies to be saved.
     */
    suspend fun saveSubAgencies(subAgencies: List<SubAgencyEntity>)


    /**
     * Clears the stored sub-agencies.
     */
    suspend fun clearSubAgencies()

    /**
     * Retrieves the list of sub-agencies for the specified agency ID.
     *
     * @param agencyId The ID of the agency for which sub-agencies are to be retrieved.
     * @return A [Result] containing a list of [SubAgencyEntity] if successful, or an error if the operation fails.
     */
    suspend fun getAgencies(agencyId: String?): Result<List<SubAgencyEntity>>
}
