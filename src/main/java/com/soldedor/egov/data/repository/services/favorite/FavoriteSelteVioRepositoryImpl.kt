/*
 * Combines a local and a remote FavoriteServiceRepository to supply favorite-suggestion entities
 * paired with an Int, using the same cache-or-refresh rule as the service repository. Form
 * submission goes only to the remote source.
 */
package com.soldedor.egov.data.repository.services.favorite

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.FavoriteSelteVioForm
import com.soldedor.egov.data.model.Result
import app.data.favorite.FavoriteServiceRepository
import favoritesuggested.FavoriteSelteVioRepository

class FavoriteSelteVioRepositoryImpl(
    private val localDataSource: FavoriteServiceRepository,
    private val remoteDataSource: FavoriteServiceRepository
) : FavoriteSelteVioRepository {

    override suspend fun getAllServices(forceRefresh: Boolean): Result<Pair<Int, List<FavoriteSelteVioEntity>>> {
        // For example, with forceRefresh true and a remote Error, control skips to the local read,
        // and if that also fails the remote Error is returned.
        val remoteServices = remoteDataSource.getAllServices()

        // On a forced refresh the local cache is replaced with the remote data; otherwise local data is preferred.
        if (forceRefresh && remoteServices is Result.Success) {
            localDataSource.clearServices()
            // Only the entity list is stored; the pair's Int is not kept, so later local reads
            // produce their own first element.
            localDataSource.insertServices(remoteServices.data.second)
            return remoteServices
        } else {
            val localServices = localDataSource.getAllServices()

            if (localServices is Result.Success) {
                return localServices
            } else {
                return remoteServices
            }
        }
    }

    override suspend fun submitForm(providerForm: FavoriteSelteVioForm): Result<String> {
        // The local source is not involved in submissions.
        return remoteDataSource.addFavoriteService(providerForm)
    }

}
