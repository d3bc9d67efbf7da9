/*
 * Turns the account API's suggested-services response into the Result type that the repository
 * consumes, acting as the remote counterpart of the database-backed source. Writes are no-ops
 * here, so caching happens only in the local source.
 */
package com.soldedor.egov.data.repository.services.suggested.source

import android.content.Context

import datasource.SuggestedServiceDataSource

import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result

import egov.app.R

import api.AccountApi

import network.ApiResponse

/**
 * Represents a remote data source for [SuggestedServiceDataSource].
 */
class SelteVioRemoteDataSource(
    private val context: Context,
    private val api: AccountApi,
) : SuggestedServiceDataSource {
    override suspend fun getAllServices(): Result<List<SelteVioEntity>> {
        val response = api.getSuggestedServices()
        // Each ApiResponse case maps to one Result. A server error passes its body through, a
        // network failure gets a localized message, and an unknown outcome becomes an error with a
        // null payload.
        return when (response) {
            is ApiResponse.Success -> Result.Success(response.body.convertItemsToEntity())
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }


    /**
     * Accepts and drops the list, so calling it here stores nothing.
     */
    override suspend fun addAll(services: List<SelteVioEntity>) {
        // No-op for the remote source.
    }

    override suspend fun purge() {
        // No-op for the remote source.
    }
}
