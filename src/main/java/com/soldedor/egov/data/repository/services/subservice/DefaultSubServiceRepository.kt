/*
 * Fetches a service's sub-services, always asking the remote source first; a usable remote list
 * replaces the local cache, and otherwise the local copy is preferred when it can be read.
 */
package com.soldedor.egov.data.repository.services.subservice

import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.Result
import repository.SubServiceRepository
import datasource.SubServiceDataSource

class DefaultSubServiceRepository(
    private val localDataSource: SubServiceDataSource,
    private val remoteDataSource: SubServiceDataSource
) : SubServiceRepository {

    override suspend fun fetchSubServices(
        useCache: Boolean,
        serviceId: String
    ): Result<List<SubServiceEntity>> {

        val remoteData = remoteDataSource.getSubServices(serviceId)

        if (!useCache || remoteData !is Result.Success) {
            val localData = localDataSource.getSubServices(serviceId)
            // An empty local list still counts as Success, so it is returned here instead of the
            // remote result.
            if (localData is Result.Success) return localData
            return remoteData
        }

        localDataSource.clearCache()
        // The smart cast to Success holds here because every non-Success remote result has already
        // returned above.
        localDataSource.cacheSubServices(remoteData.data)
        return remoteData
    }
}
