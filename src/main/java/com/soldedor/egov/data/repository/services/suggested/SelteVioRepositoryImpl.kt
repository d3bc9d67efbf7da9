package com.soldedor.egov.data.repository.services.suggested

import datasource.SuggestedServiceDataSource

import repository.SuggestedServiceRepository

import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.data.model.Result

/**
 * Implementation of {@link SuggestedServiceRepository}.
 */
class SelteVioRepositoryImpl(
    private val localDataSource: SuggestedServiceDataSource,
    private val remoteDataSource: SuggestedServiceDataSource,
) : SuggestedServiceRepository {
    override suspend fun getAllServices(
        forceRefresh: Boolean
    ): Result<List<SelteVioEntity>> {
        // The remote source is queried on every call, even when forceRefresh is false.
        val remoteResult = remoteDataSource.getAllServices()
        if (forceRefresh && remoteResult is Result.Success) {
            // Replace the cached services with the fresh remote ones.
            localDataSource.purge()
            localDataSource.addAll(remoteResult.data)
            return remoteResult
        }
        // A successful local read wins, unless it is empty and the remote read succeeded.
        val localResult = localDataSource.getAllServices()
        if (localResult is Result.Success) {
            if (localResult.data.isEmpty() && remoteResult is Result.Success) {
                localDataSource.addAll(remoteResult.data)
                return remoteResult
            }
            return localResult
        }
        // Reached only when the local read failed; this remote result is returned without being
        // cached.
        return remoteResult
    }
}
