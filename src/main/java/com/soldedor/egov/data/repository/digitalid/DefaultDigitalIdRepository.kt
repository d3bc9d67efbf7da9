package com.soldedor.egov.data.repository.digitalid

import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.soldedor.egov.data.model.MineriaIdForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.digitalid.response.DigitalIdData
import com.soldedor.egov.data.repository.digitalid.source.DigitalIdLocalDataSource
import com.soldedor.egov.data.repository.digitalid.source.DigitalIdRemoteDataSource
import repository.DigitalIdRepository

class DefaultDigitalIdRepository(
    val localDataSource: DigitalIdLocalDataSource,
    val remoteDataSource: DigitalIdRemoteDataSource
) : DigitalIdRepository {

    /**
     * The remote call runs on every call, even when forceRefresh is false; without force its
     * result is used only if the local read fails.
     */
    override suspend fun getDigitalIds(forceRefresh: Boolean): Result<DigitalIdData> {
        // Step 1: Fetch from remote
        val remoteResult = remoteDataSource.getDigitalIds()

        if (forceRefresh && remoteResult is Result.Success) {
            // Step 2a: Force refresh – clear cache and insert fresh data
            localDataSource.deleteDigitalIds()
            // Null listings still clear the cache and store nothing, while the returned remote
            // result keeps null listings.
            val mappedEntities = (remoteResult.data.listings ?: emptyList()).map { it.toEntity() }
            localDataSource.insertDigitalIds(ArrayList(mappedEntities))
            return remoteResult
        }

        // Step 2b: Otherwise prefer the local cache, falling back to the remote result
        val localResult = localDataSource.getDigitalIds()
        // A failed remote fetch under forceRefresh also ends here, so the old cache is kept and
        // returned.
        return if (localResult is Result.Success) localResult else remoteResult

    }

    override suspend fun getScanQRHistories(forceRefresh: Boolean): Result<List<ScanQRHistoryEntity>> {

        // Step 1: Fetch from remote
        val remoteResult = remoteDataSource.getScanQRHistories()

        // Step 2a: Force refresh – clear cache and insert fresh data
        if (forceRefresh && remoteResult is Result.Success) {
            localDataSource.deleteScanQRHistories()
            localDataSource.insertScanQRHistories(remoteResult.data)
            return remoteResult
        }

        // Step 2b: Otherwise prefer the local cache, falling back to the remote result
        val localResult = localDataSource.getScanQRHistories()
        return if (localResult is Result.Success) localResult else remoteResult
    }

    override suspend fun requestDigitalId(form: MineriaIdForm): Result<String> {
        return remoteDataSource.uploadMineriaId(form)
    }

    /**
     * Reads only the local source; no network call.
     */
    override suspend fun getCachedDigitalId(): Result<DigitalIdData?> {
        return localDataSource.getDigitalId()
    }

}
