/*
 * Calls the account API to request a deactivation OTP, delete an account or downgrade it, and maps
 * every ApiResponse the same way: Success gives a message, Error passes the server body through,
 * NetworkError gives a message from string resources via the held Context, and Unknown gives an
 * error with no body.
 */
package com.soldedor.egov.data.repository.deactivate.source

import android.content.Context
import com.soldedor.egov.data.model.DeleteAccountForm
import com.soldedor.egov.data.model.DowngradeAccountForm
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import deactivate.DeactivateAccountRepository
import network.ApiResponse

/**
 * Remote data source for deactivating, deleting and downgrading an account.
 */
class DeactivateAccountRemoteDataSource(
    val context: Context,
    val api: AccountApi
) : DeactivateAccountRepository {

    /**
     * Takes no form, and only the server's reply message is kept from a success.
     */
    override suspend fun sendDeactivateOtp(): Result<String> {
        return when (val apiResult = api.sendDeactivateOtp()) {
            is ApiResponse.Success -> {
                // The nested data message wins over the top-level one: data.message null with
                // message "OTP sent" yields "OTP sent", and both null yields an empty string.
                val message = apiResult.body.data?.message ?: apiResult.body.message ?: ""
                Result.Success(message)
            }

            is ApiResponse.Error -> Result.Error(apiResult.body)

            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun deleteAccount(form: DeleteAccountForm): Result<String> {
        // An Unknown response gives Result.Error(null), so callers must handle an error that has
        // no body.
        return when (val response = api.deleteAccount(deleteAccountForm = form)) {
            is ApiResponse.Success -> {
                val message = response.body.data?.message ?: response.body.message ?: ""
                Result.Success(message)
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun downgradeAccount(form: DowngradeAccountForm): Result<String> {
        // Works like deleteAccount but sends the downgrade form, with the same message fallback
        // and error mapping.
        return when (val response = api.downgradeAccount(downgradeAccountForm = form)) {
            is ApiResponse.Success -> {
                val message = response.body.data?.message ?: response.body.message ?: ""
                Result.Success(message)
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
