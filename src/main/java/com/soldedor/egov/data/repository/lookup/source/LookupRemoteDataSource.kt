/*
 * Turns the lookup API's suffix response into the app's Result type. Only a successful response
 * yields data. Other outcomes become errors carrying the server error body, a localized network
 * message, or nothing.
 */
package com.soldedor.egov.data.repository.lookup.source

import android.content.Context
import network.ApiResponse
import api.LookupApi
import lookup.LookupRepository
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R

class LookupRemoteDataSource(
    private val context: Context,
    private val api: LookupApi
) : LookupRepository {

    override suspend fun getSuffix(): Result<List<String>> {
        // Unknown responses become an error with a null body, so callers cannot assume an error
        // message is present.
        return when (val response = api.getSuffix()) {
            is ApiResponse.Error ->
                Result.Error(response.body)
            is ApiResponse.NetworkError ->
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Success ->
                Result.Success(response.body.data)
            is ApiResponse.Unknown ->
                Result.Error(null)
        }
    }

}
