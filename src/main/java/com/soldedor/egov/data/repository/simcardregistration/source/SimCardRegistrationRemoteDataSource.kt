/*
 * Turns the AccountApi telco lookup into the app's Result type, so callers of
 * SimCardRegistrationDataSource get one success or error shape whatever the transport outcome. The
 * Context is held only to read a localized network error message.
 */
package com.soldedor.egov.data.repository.simcardregistration.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.SimCardRegistrationResponse
import com.soldedor.egov.data.model.Telco
import dd.SimCardRegistrationDataSource
import egov.app.R
import api.AccountApi
import network.ApiResponse

class SimCardRegistrationRemoteDataSource(
    private val context: Context,
    private val api: AccountApi,
) : SimCardRegistrationDataSource {

    override suspend fun getTelcos(): Result<List<Telco>> {
        return when (val response = api.fetchTelcos()) {
            is ApiResponse.Success -> {
                val result = response.body as SimCardRegistrationResponse
                val data = result.data
                // A missing data block or telcos list becomes an empty list, so a success never
                // carries null.
                val telcos = data?.telcos.orEmpty()
                Result.Success(data = telcos)
            }

            is ApiResponse.Error -> {
                Result.Error(response.body as ErrorMessageResponse)
            }

            is ApiResponse.NetworkError -> {
                // A network failure has no server body, so the error message is built from a
                // string resource instead.
                val message = context.getString(R.string.network_error_message)
                val error = ErrorMessageResponse(message = message)
                Result.Error(error)
            }

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
