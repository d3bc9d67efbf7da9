/*
 * Local FavoriteServiceRepository that reads and writes favorite suggestions through
 * FavoriteSelteVioDao on the IO dispatcher. Inserts and clears return nothing and absorb DAO
 * exceptions. Reads wrap their outcome in Result, and form submission is not supported locally.
 */
package com.soldedor.egov.data.repository.services.favorite.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.FavoriteSelteVioDao
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.FavoriteSelteVioForm
import com.soldedor.egov.data.model.Result
import egov.app.R
import app.data.favorite.FavoriteServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteSelteVioLocalDataSource(
        private val context: Context,
        private val favoriteSelteVioDao: FavoriteSelteVioDao
) : FavoriteServiceRepository {

    override suspend fun insertServices(services: List<FavoriteSelteVioEntity>) =
            withContext(Dispatchers.IO) {
                try {
                    // Any exception from insertAll is caught and dropped, so the call completes
                    // with Unit either way.
                    favoriteSelteVioDao.insertAll(services)
                } catch (ignored: Exception) {}
            }

    override suspend fun clearServices() = withContext(Dispatchers.IO) {
        try {
            favoriteSelteVioDao.purgeData()
        } catch (ignored: Exception) {}
    }

    override suspend fun addFavoriteService(
        providerForm: FavoriteSelteVioForm
    ): Result<String> {
        // This always returns an Error without touching the DAO.
        return Result.Error(ErrorMessageResponse("Local data not supported."))
    }

    override suspend fun getAllServices():
            Result<Pair<Int, List<FavoriteSelteVioEntity>>> = withContext(Dispatchers.IO) {
        try {
            // The first element of the pair is this constant, not a count taken from the query.
            val items = 9
            val services = favoriteSelteVioDao.getFavoriteSuggestedServices()
            return@withContext Result.Success(Pair(items, services))
        } catch (exception: Exception) {
            // Any DAO exception becomes an Error carrying the localized generic message, which
            // makes the repository fall back to the remote result.
            return@withContext Result.Error(
                ErrorMessageResponse(context.getString(R.string.generic_error_message))
            )
        }
    }
}
