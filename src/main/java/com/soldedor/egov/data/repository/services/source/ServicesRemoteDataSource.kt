/*
 * Loads the app-service list from the network through AccountApi and maps each ApiResponse case to
 * a Result, converting a success body with convertItemsToEntity. Server errors keep their body,
 * network failures become the localized network-error message, and unknown responses give an error
 * with no payload.
 */
package com.soldedor.egov.data.repository.services.source

import android.content.Context

import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result

import egov.app.R

import api.AccountApi

import network.ApiResponse

import appservices.AppServiceDataSource

class ServicesRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
): AppServiceDataSource {

    override suspend fun getAllServices(): Result<List<AppService>> {
        return when(val response = api.getAppServices()){
            is ApiResponse.Success -> {
                response.body.let {
                    Result.Success(it.convertItemsToEntity())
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

    override suspend fun saveServices(services: List<AppService>) {
    }

    override suspend fun clearServices() {
    }

    override suspend fun getSpecificServicesByName(serviceName: String): Result<AppService> {
        // Every call returns Result.Error with its default arguments and sends no request, so
        // lookup by name is never answered from this source.
        return Result.Error()
    }
}
