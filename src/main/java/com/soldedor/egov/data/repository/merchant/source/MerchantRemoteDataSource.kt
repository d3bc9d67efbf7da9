/*
 * Turns the results of the merchant-id calls on AccountApi into app-level Result values. Each
 * suspend method makes one API call and then maps the four ApiResponse kinds in the same way.
 * Success keeps the data, Error passes the server's error body through, NetworkError becomes an
 * ErrorMessageResponse holding a localized string, and Unknown becomes an error with no body. The
 * Context is used only to read that network-error string.
 */
package com.soldedor.egov.data.repository.merchant.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.MerchantIdForm
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import network.ApiResponse

class MerchantRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) {
    /**
     * On success the response body's items are converted to MerchantIdEntity objects and returned
     * as the list.
     */
    suspend fun getMerchantIds(): Result<List<MerchantIdEntity>> {
        val response = api.getMerchantIds()

        return when (response) {
            is ApiResponse.Success -> {
                val merchantIds = response.body.convertItemsToEntity()
                Result.Success(merchantIds)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    suspend fun addMerchantId(form: MerchantIdForm): Result<String> {
        val response = api.addMerchantId(form)

        return when (response) {
            is ApiResponse.Success -> {
                // The nested data message is preferred over the top-level one, and the empty
                // string is the last fallback, so success always returns a string. For example,
                // data = null and message = "Saved" gives "Saved".
                val message = response.body.data?.message
                    ?: response.body.message
                    ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    /**
     * Follows the same mapping as addMerchantId but calls the foreign-merchant endpoint with the
     * same form type.
     */
    suspend fun addForeignMerchantId(form: MerchantIdForm): Result<String> {
        val response = api.addForeignMerchantId(form)

        return when (response) {
            is ApiResponse.Success -> {
                val message = response.body.data?.message
                ?: response.body.message
                ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    /**
     * merchantTokenId is passed straight to the API to choose the entry to update, and the reply's
     * message is picked with the same fallback order as in the add methods.
     */
    suspend fun updateMerchantId(merchantTokenId: String, form: MerchantIdForm): Result<String> {
        val response = api.updateMerchantId(merchantTokenId, form)

        return when (response) {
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
