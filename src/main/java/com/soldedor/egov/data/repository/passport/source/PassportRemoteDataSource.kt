/*
 * Fetches passport details by calling getDetails with the "PASSPORT" kind and maps the response to
 * a Result of PassportEntity. Server errors keep their body, network failures get a localized
 * message, and unknown responses give an error with no body.
 */
package com.soldedor.egov.data.repository.passport.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.PassportEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.merchant_id.PassportResponse
import egov.app.R
import api.AccountApi
import network.ApiResponse

class PassportRemoteDataSource(private val context: Context, private val api: AccountApi) {

    suspend fun getPassportDetails(): Result<PassportEntity> {
        return when (val response = api.getDetails("PASSPORT")) {
            is ApiResponse.Success -> {
                val body = response.body as PassportResponse
                // If the body carries no data, passport ends up null, and the success response is
                // reported as a generic error rather than a success.
                val passport = body.data?.toPassportEntity()
                if(passport != null) {
                    Result.Success(passport)
                } else {
                    Result.Error(
                        ErrorMessageResponse(context.getString(R.string.generic_error_message))
                    )
                }
            }
            is ApiResponse.Error -> Result.Error(response.body as ErrorMessageResponse)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
