/*
 * Translates each kind of response from the account API into a Result of sub-service entities,
 * attaching a readable error where one is available. Caching calls are accepted but do nothing.
 */
package com.soldedor.egov.data.repository.services.subservice.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.SubServiceResponse
import egov.app.R
import api.AccountApi
import datasource.SubServiceDataSource
import network.ApiResponse

class SubServiceRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) : SubServiceDataSource {

    override suspend fun getSubServices(serviceId: String): Result<List<SubServiceEntity>> {
        return when (val response = api.getSubServices(serviceId)) {
            is ApiResponse.Success -> {
                val subServices = response.body.convertItemsToEntity()
                Result.Success(subServices)
            }

            is ApiResponse.Error -> {
                // The error body supplied by the server is passed through unchanged.
                Result.Error(
                    response.body
                )
            }

            is ApiResponse.NetworkError -> {
                // Connection failures carry a localized network message instead of a server body.
                Result.Error(
                    ErrorMessageResponse(context.getString(R.string.network_error_message))
                )
            }

            is ApiResponse.Unknown -> {
                // Unknown responses produce an error with no message, so consumers of Result.Error
                // must accept null.
                Result.Error(null)
            }
        }
    }

    // The remote source keeps no cache
    override suspend fun cacheSubServices(subServices: List<SubServiceEntity>) {

    }

    override suspend fun clearCache() {

    }
}
