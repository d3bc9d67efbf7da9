/*
 * Fetches news through AccountApi and maps each ApiResponse variant onto the app's Result type,
 * converting successful bodies into NewsEntity lists with convertItemsToEntity. Both read methods
 * share the same four-way mapping, and addAll does nothing, so this source only reads.
 */
package com.soldedor.egov.data.repository.news.source

import android.content.Context
import app.news.NewsRepository
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.news.NewsFilterQuery
import egov.app.R
import api.AccountApi
import network.ApiResponse

class NewsRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) : NewsRepository {

    // The remote source does not store news.
    override suspend fun addAll(list: List<NewsEntity>) {
    }

    override suspend fun getFeaturedNews(): Result<List<NewsEntity?>?> {
        return when (val response = api.getFeaturedNews()) {
            is ApiResponse.Success -> {
                Result.Success(response.body.convertItemsToEntity())
            }
            is ApiResponse.Error -> {
                // The server's error body becomes the Result.Error payload unchanged.
                Result.Error(response.body)
            }
            is ApiResponse.NetworkError -> {
                // Connectivity failures get the localized network error text instead of a server
                // message.
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }
            is ApiResponse.Unknown -> {
                // An unrecognized response yields an error with no message, so callers must handle
                // a null payload.
                Result.Error(null)
            }
        }
    }

    override suspend fun getAllNews(query: NewsFilterQuery): Result<List<NewsEntity?>?> {
        // The filter is flattened into a map and passed to api.getNews as its params.
        val params = query.toMap()
        return when (val response = api.getNews(params)) {
            is ApiResponse.Success -> {
                Result.Success(response.body.convertItemsToEntity())
            }
            is ApiResponse.Error -> {
                Result.Error(response.body)
            }
            is ApiResponse.NetworkError -> {
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }
            is ApiResponse.Unknown -> {
                Result.Error(null)
            }
        }
    }
}
