/*
 * Joins the remote and local passport sources. A fresh server copy can replace the stored one;
 * otherwise the stored copy wins over the server result.
 */
package com.soldedor.egov.data.repository.passport

import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.passport.source.PassportLocalDataSource
import com.soldedor.egov.data.repository.passport.source.PassportRemoteDataSource
import repository.PassportRepository

class DefaultPassportRepository(
    private val localDataSource: PassportLocalDataSource,
    private val remoteDataSource: PassportRemoteDataSource
) : PassportRepository {

    override suspend fun getPassportDetails(saveLocally: Boolean): Result<PassportEntity> {
        // The remote call runs on every request, even when the local copy is what gets returned.
        val remoteResult = remoteDataSource.getPassportDetails()
        // Replace the stored copy with the remote one when requested and available
        if (saveLocally && remoteResult is Result.Success) {
            // The old record is purged first. The remote entity is then turned back into
            // PassportData for the local source to store.
            localDataSource.purgeData()
            localDataSource.setPassportDetails(remoteResult.data.toPassportData())
            return remoteResult
        }

        // Otherwise prefer the stored copy, falling back to the remote result
        val localResult = localDataSource.getPassportDetails()
        return if(localResult is Result.Success) {
            localResult
        } else {
            // Example: with saveLocally false, a failed remote call and an empty table, the remote
            // error is returned.
            remoteResult
        }
    }
}
