/*
 * Serves the AI services list locally when possible, otherwise fetches it remotely and replaces
 * the local copy with a successful result.
 */
package com.soldedor.egov.data.repository.ai

import com.soldedor.egov.data.database.local.entity.AiServicesEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.ai.source.AiServiceLocalDataSource
import com.soldedor.egov.data.repository.ai.source.AiServiceRemoteDataSource
import aiservices.AiServicesRepository

/**
 * Cache-first: local data is returned unless forceUpdate is set or the local read failed or is
 * empty.
 */
class DefaultAiServiceRepository(
    private val localDataSource: AiServiceLocalDataSource,
    private val remoteDataSource: AiServiceRemoteDataSource
) : AiServicesRepository {

    override suspend fun getAiServices(
        forceUpdate: Boolean
    ): Result<List<AiServicesEntity>> {

        // The local read happens even when forceUpdate is set, although its result is then
        // ignored.
        val entity = localDataSource.getAiServices()

        if (
            !forceUpdate &&
            entity is Result.Success && entity.data.isNotEmpty()
        ) {
            return entity
        }

        // A remote error is returned as is and leaves the local copy untouched.
        val result = remoteDataSource.fetchAiServices()

        if (result is Result.Success) {
            // Clearing first drops entries that the remote list no longer has.
            localDataSource.clearAiServices()
            localDataSource.saveAiServices(result.data)
        }

        return result
    }
}
