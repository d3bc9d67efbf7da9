/*
 * Serves sub-agency lists by always fetching from the remote store first. A refresh request with a
 * successful remote call replaces the local copy with the fetched data. Otherwise the local copy
 * is preferred, and the remote result is only returned when the local read fails.
 */
package com.soldedor.egov.data.repository.sub_agency

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.Result
import repository.CharIndexCalculator
import app.agency.SubAgencyStore

class SubAgencyRepositoryImpl(
    private val localDataSource: SubAgencyStore,
    private val remoteDataSource: SubAgencyStore
) : CharIndexCalculator {

    override suspend fun getAgencies(
        shouldRefresh: Boolean, agencyId: String?
    ): Result<List<SubAgencyEntity>> {
        // Remote
        val remoteResult = remoteDataSource.getAgencies(agencyId)
        if (shouldRefresh && remoteResult is Result.Success) {
            // Refresh local data
            localDataSource.clearSubAgencies()
            localDataSource.saveSubAgencies(remoteResult.data)
            return remoteResult
        }

        // Local
        val localResult = localDataSource.getAgencies(agencyId = agencyId)
        // Without a refresh, a successful local read wins even if it is an empty list.
        if (localResult is Result.Success) return localResult

        return remoteResult
    }
}
