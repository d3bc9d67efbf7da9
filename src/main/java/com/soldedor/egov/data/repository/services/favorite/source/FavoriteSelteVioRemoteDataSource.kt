/*
 * Fetches and submits favorite services over AccountApi and turns each ApiResponse case into a
 * Result. A success body becomes either a message string or a pair of maximum count and entities.
 * An Error keeps the server body, a NetworkError becomes the localized network-error message from
 * the Context, and Unknown gives an error with no payload.
 */
package com.soldedor.egov.data.repository.services.favorite.source

import android.content.Context

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.FavoriteSelteVioForm
import com.soldedor.egov.data.model.Result

import egov.app.R

import api.AccountApi

import network.ApiResponse

import app.data.favorite.FavoriteServiceRepository

class FavoriteSelteVioRemoteDataSource(private val context: Context, private val api: AccountApi) : FavoriteServiceRepository {
    override suspend fun addFavoriteService(favoriteSuggestedServices: FavoriteSelteVioForm): Result<String> {
        return when(val response = api.addFavoriteService(favoriteSuggestedServices)){
            is ApiResponse.Success -> {
                response.body.let {
                    // The nested data message comes first, then the top-level message, then an
                    // empty string. With data null and message "Added" the result is "Added", and
                    // with both null it is "".
                    Result.Success((it.data?.message ?: it.message) ?: "")
                }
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

    override suspend fun getAllServices(): Result<Pair<Int, List<FavoriteSelteVioEntity>>> {
        return when(val response = api.getFavoriteSuggestedServices()){
            is ApiResponse.Success -> {
                response.body.let {
                    // When servicesMaxCount is missing it falls back to 9, so the result is (9,
                    // entities) if the server leaves it out.
                    val maxCount = it.data.servicesMaxCount ?: 9
                    // This return exits the whole function from inside let, which gives the same
                    // result as the value the other when branches produce.
                    return Result.Success(Pair(maxCount, it.convertItemsFavoriteToEntity()))
                }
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

    override suspend fun insertServices(services: List<FavoriteSelteVioEntity>) {
    }

    override suspend fun clearServices() {
    }
}
