/*
 * Sends the username and password to the authentication API together with device details, then
 * maps the API's four response kinds onto the app's Result type. Success bodies become AuthData,
 * and error bodies are passed through as the error. Network failures get a localized message from
 * string resources, and unknown responses yield an error with no body.
 */
package com.soldedor.egov.data.repository.account.source

import android.content.Context
import com.soldedor.egov.data.model.AuthData
import com.soldedor.egov.data.model.AuthForm
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.helper.DeviceInfo
import egov.app.R
import api.AccountApi
import qa.AccountDataSource
import network.ApiResponse

class AccountRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) : AccountDataSource {

    override suspend fun authenticate(
        username: String,
        password: String
    ): Result<AuthData> {

        // The device information and id come from DeviceInfo on every call and are never supplied
        // by the caller.
        val response = api.authenticate(
            AuthForm(
                mobileNumber = username,
                pinCode = password,
                deviceInformation = DeviceInfo.deviceInformation(),
                deviceId = DeviceInfo.deviceId()
            )
        )

        // Only ApiResponse.Success produces Result.Success.
        return when (response) {
            is ApiResponse.Success -> Result.Success(
                response.body.run {
                    // The profile is converted with toEntity, uniqueId is copied from the same
                    // nested data object, and firebaseToken comes from the top-level body.
                    AuthData(
                        token = this.token,
                        profile = this.data.toEntity(),
                        firebaseToken = firebaseToken,
                        uniqueId = data.uniqueId
                    )
                }
            )
            is ApiResponse.Error -> Result.Error(
                response.body
            )
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(
                    message = context.getString(R.string.network_error_message)
                )
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
