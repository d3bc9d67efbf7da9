package com.soldedor.egov.data.repository.services.favorite.source

import android.content.Context

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.FavoriteSelteVioForm
import com.soldedor.egov.data.model.Result

import egov.app.R

import api.AccountApi

import zt.b_2

import app.data.favorite.FavoriteServiceRepository

class FavoriteSelteVioRemoteDataSource(private val context: Context, private val api: AccountApi) : FavoriteServiceRepository {
    override suspend fun addFavoriteService(favoriteSuggestedServices: FavoriteSelteVioForm): Result<String> {
        return when(val response = api.addFavoriteService(favoriteSuggestedServices)){
            is b_2.c_2 -> {
                response.a.let {
                    // Prefers the nested data message, then the top-level one; if both are null
                    // the success carries an empty string, never null.
                    Result.Success((it.data?.message ?: it.message) ?: "")
                }
            }
            is b_2.b_3 -> {
                Result.Error(response.a)
            }
            is b_2.a_2 -> {
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }
            is b_2.d_2 -> {
                Result.Error(null)
            }
        }
    }

    override suspend fun getAllServices(): Result<Pair<Int, List<FavoriteSelteVioEntity>>> {
        return when(val response = api.getFavoriteSuggestedServices()){
            is b_2.c_2 -> {
                response.a.let {
                    // Falls back to 9 when the response omits servicesMaxCount, so such a response
                    // yields Pair(9, entities).
                    val maxCount = it.data.servicesMaxCount ?: 9
                    // This return exits the function from inside let, bypassing the value of the
                    // when; the result is the same.
                    return Result.Success(Pair(maxCount, it.convertItemsFavoriteToEntity()))
                }
            }
            is b_2.b_3 -> {
                Result.Error(response.a)
            }
            is b_2.a_2 -> {
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }
            is b_2.d_2 -> {
                Result.Error(null)
            }
        }
    }

    override suspend fun insertServices(services: List<FavoriteSelteVioEntity>) {
    }

    override suspend fun clearServices() {
    }
}
