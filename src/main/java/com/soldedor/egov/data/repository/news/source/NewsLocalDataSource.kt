/*
 * Serves news from the local database under the same NewsRepository contract as the remote source,
 * running every DAO call on the IO dispatcher. Reads wrap the DAO result in Result.Success, and
 * any exception becomes a Result.Error carrying the generic error string from resources.
 */
package com.soldedor.egov.data.repository.news.source

import android.content.Context
import app.news.NewsRepository
import com.soldedor.egov.data.database.local.dao.NewsDao
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.news.NewsFilterQuery
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsLocalDataSource(
    private val context: Context,
    private val newsDao: NewsDao
) : NewsRepository {
    /**
     * Runs the insert on Dispatchers.IO so it stays off the caller's thread; because the catch
     * swallows exceptions, callers get no signal of whether rows were stored.
     */
    override suspend fun addAll(list: List<NewsEntity>) {
        withContext(Dispatchers.IO) {
            try {
                newsDao.insertAll(list)
            } catch (e: Exception) {
                // Insert failures are ignored.
            }
        }
    }

    override suspend fun getFeaturedNews(): Result<List<NewsEntity?>?> {
        return withContext(Dispatchers.IO) {
            try {
                Result.Success(
                    newsDao.getFeaturedNews()
                )
            } catch (e: Exception) {
                // A null or empty list from the DAO still counts as Success; only a thrown
                // exception reaches this branch.
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }

    override suspend fun getAllNews(query: NewsFilterQuery): Result<List<NewsEntity?>?> {
        return withContext(Dispatchers.IO) {
            try {
                Result.Success(
                    newsDao.getNews()
                )
            } catch (e: Exception) {
                Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
            }
        }
    }
}
