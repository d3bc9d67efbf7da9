/*
 * Merges a remote and a local LGU source behind one repository, with the local source acting as a
 * cache. The remote source is queried on every call, and its result is either written into the
 * cache or kept as the fallback.
 */
package com.soldedor.egov.data.repository.lgu

import com.soldedor.egov.data.model.LGUEntity
import com.soldedor.egov.data.model.LGUFilterQuery
import com.soldedor.egov.data.model.LGUForm
import com.soldedor.egov.data.model.Result
import lgu.LguRepository
import repository.LGURepository

class LGURepositoryImpl(
    private val localDataSource: LguRepository,
    private val remoteDataSource: LguRepository
) : LGURepository {
    override suspend fun getLGUs(
        refresh: Boolean,
        query: LGUFilterQuery
    ): Result<List<LGUEntity>> {
        val result = remoteDataSource.getLGUs(query)
        // On refresh, replace the cached data with the remote result; otherwise prefer local data.
        return if (refresh && result is Result.Success) {
            localDataSource.purge()
            localDataSource.addAll(result.data)
            result
        } else {
            // A successful local read wins even when its list is empty, so the remote result is
            // returned only if the cache read fails.
            val localDataResult = localDataSource.getLGUs(query)
            if (localDataResult is Result.Success) localDataResult
            else result
        }
    }

    override suspend fun addFavoriteLGU(lguForm: LGUForm): Result<String> =
        remoteDataSource.addFavoriteLGU(lguForm)
}
