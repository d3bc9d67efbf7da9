/*
 * Serves NGA lists by fetching from the remote source and caching successful results in the local
 * source, both reached through the same CharIndexCalculator interface. Paginated fetches add each
 * remote page to the cache, initial loads either replace the cache on refresh or serve cached
 * data, and searches go straight to the remote source without touching the cache.
 */
package com.soldedor.egov.data.repository.nga

import nga.repository.NgaRepository
import cc.CharIndexCalculator
import com.soldedor.egov.data.model.NGAEntity
import com.soldedor.egov.data.model.NgaFilterQuery
import com.soldedor.egov.data.model.Result

class NGARepositoryImpl(
    private val localDataSource: CharIndexCalculator,
    private val remoteDataSource: CharIndexCalculator
) : NgaRepository {
    override suspend fun getPaginateNgas(query: NgaFilterQuery): Result<List<NGAEntity>> {
        val remoteEntriesResult = remoteDataSource.getNgas(query)
        if (remoteEntriesResult is Result.Success) {
            localDataSource.addAll(remoteEntriesResult.data)
        }
        return remoteEntriesResult
    }
    /**
     * The remote call is always made first, even when cached data ends up being returned; if both
     * sources fail, the remote error is what the caller gets.
     */
    override suspend fun getInitialNgas(refresh: Boolean, query: NgaFilterQuery): Result<List<NGAEntity>> {
        val remoteNgas = remoteDataSource.getNgas(query)

        if (refresh && remoteNgas is Result.Success) {
            // Refresh the local data source with the latest data
            localDataSource.purge()
            localDataSource.addAll(remoteNgas.data)
        } else {
            // Prefer the local data when not refreshing or when the remote request failed
            val localEntriesResult = localDataSource.getNgas(query)
            if (localEntriesResult is Result.Success ){
                if (localEntriesResult.data.isEmpty() && remoteNgas is Result.Success) {
                    // Empty cache: store and return the fetched remote data
                    localDataSource.addAll(remoteNgas.data)
                    return remoteNgas
                }
                return localEntriesResult
            }
        }
        return remoteNgas
    }

    override suspend fun searchNgaEntities(query: NgaFilterQuery): Result<List<NGAEntity>> {
        return remoteDataSource.getNgas(query)
    }
}
