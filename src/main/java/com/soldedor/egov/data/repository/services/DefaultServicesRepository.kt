/*
 * Serves the app-service list from a local and a remote AppServiceDataSource. Local data is
 * returned unless a refresh is forced and the remote call succeeds, in which case the local store
 * is rewritten first. Lookups by name read only the local source.
 */
package com.soldedor.egov.data.repository.services

import appservices.AppServiceDataSource
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.Result
import services.ServicesRepository

class DefaultServicesRepository(
    private val localDataSource: AppServiceDataSource,
    private val remoteDataSource: AppServiceDataSource
) : ServicesRepository {

    override suspend fun getAllServices(forceRefresh: Boolean): Result<List<AppService>> {
        // The remote source is queried on every call, even when forceRefresh is false and its
        // result goes unused.
        val remoteServices = remoteDataSource.getAllServices()

        // On a forced refresh the local cache is replaced with the remote data; otherwise local data is preferred.
        if (forceRefresh && remoteServices is Result.Success) {
            localDataSource.clearServices()
            localDataSource.saveServices(remoteServices.data)
            return remoteServices
        } else {
            val localServices = localDataSource.getAllServices()

            if (localServices is Result.Success) {
                return localServices
            } else {
                // The remote result is returned here whether it succeeded or failed.
                return remoteServices
            }
        }
    }

    override suspend fun getSpecificServicesByName(name: String): Result<AppService> {
        return localDataSource.getSpecificServicesByName(name)
    }
}
