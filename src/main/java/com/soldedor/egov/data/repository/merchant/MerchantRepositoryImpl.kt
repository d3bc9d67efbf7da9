/*
 * Serves merchant ids from the remote source first and copies each successful result into the
 * local store. The local store is read only when the remote call fails. Update, delete and add
 * calls go only to the remote source, so the local copy changes only on the next successful fetch.
 */
package com.soldedor.egov.data.repository.merchant

import app.data.merchant.MerchantIdRepository
import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.soldedor.egov.data.model.MerchantIdForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.merchant.source.MerchantLocalDataSource
import com.soldedor.egov.data.repository.merchant.source.MerchantRemoteDataSource

class MerchantRepositoryImpl(
    private val remoteDataSource: MerchantRemoteDataSource,
    private val localDataSource: MerchantLocalDataSource,
) : MerchantIdRepository {

    override suspend fun getMerchantIds(): Result<List<MerchantIdEntity>> {
        // first- try to fetch directly from remote
        return when (val response = remoteDataSource.getMerchantIds()) {
            is Result.Success -> {
                // always purge the old data
                localDataSource.clearData()
                // save it to local
                localDataSource.saveAll(response.data)
                // The remote result is returned even if clearing or saving fails, because the
                // local source swallows those exceptions.
                response
            }
            else -> {
                // Any non-success remote result falls back to the cache. An empty cached list
                // still counts as success and hides the remote error.
                when (val localResponse = localDataSource.getMerchantIds()) {
                    is Result.Success -> localResponse
                    // return the original error when retrieving from remote
                    else -> response
                }
            }
        }
    }

    override suspend fun updateMerchantId(id: String, form: MerchantIdForm): Result<String> {
       return remoteDataSource.updateMerchantId(id, form)
    }

    override suspend fun deleteMerchantId(form: MerchantIdForm): Result<String> {
        return remoteDataSource.addMerchantId(form)
    }

    override suspend fun addMerchantId(form: MerchantIdForm): Result<String> {
        return remoteDataSource.addForeignMerchantId(form)
    }
}
