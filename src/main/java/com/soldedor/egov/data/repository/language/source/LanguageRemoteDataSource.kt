/*
 * Turns the account API's language response into the app's Result type and converts a successful
 * body into entities.
 */
package com.soldedor.egov.data.repository.language.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.LanguageEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import network.ApiResponse
import api.AccountApi

class LanguageRemoteDataSource(
    val context: Context,
    val api: AccountApi,
) {


    suspend fun getLanguages(): Result<List<LanguageEntity>> {
        // Only Success yields data. Server errors keep the error body from the API, and network
        // failures get a localized message.
        return when (val response = api.getLanguages()) {
            is ApiResponse.Success -> {
                Result.Success(response.body.toEntity())
            }
            is ApiResponse.Error -> {
                Result.Error(response.body)
            }
            is ApiResponse.NetworkError -> {
                Result.Error(
                    ErrorMessageResponse(context.getString(R.string.network_error_message))
                )

            }
            is ApiResponse.Unknown -> {
                // Callers must be ready for an Error whose payload is null.
                Result.Error(null)
            }
        }
    }

}
