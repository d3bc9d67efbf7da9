/*
 * Submits a contact-us form through the account API and turns each kind of API response into a
 * Result: a success message, the server's error body, a network error message read from string
 * resources, or an error with no body.
 */
package com.soldedor.egov.data.repository.contactus.source

import android.content.Context
import com.soldedor.egov.data.model.ContactUsForm
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import contactus.ContactUsDataSource
import egov.app.R
import api.AccountApi
import network.ApiResponse

class ContactUsRemoteDataSource(val context: Context, val api: AccountApi) :
    ContactUsDataSource {
    /**
     * The success message prefers the nested data message, then the top-level message, and falls
     * back to an empty string when both are null, so a success never carries null.
     */
    override suspend fun submitContactUs(form: ContactUsForm): Result<String> =
        when (val apiResult = api.submitContactUs(form)) {
            is ApiResponse.Success -> Result.Success(
                apiResult.body.data?.message ?: apiResult.body.message ?: ""
            )

            is ApiResponse.Error -> Result.Error(apiResult.body)

            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )

            is ApiResponse.Unknown -> Result.Error(null)
        }
}
