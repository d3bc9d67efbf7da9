/*
 * Calls the profile API's update and turns its response into a Result.
 */
package com.soldedor.egov.domain.profile

import api.ProfileApi
import com.soldedor.egov.data.model.ProfileUpdateForm
import com.soldedor.egov.data.model.Result
import network.ApiResponse

/** Sends the KYC profile details form to the server (PUT api/v1/profile). */
class SaveProfileUseCase(private val profileApi: ProfileApi) {
    /**
     * A success carries the message, or an empty string if data is null. An error carries the
     * error body, and every other response kind gives Result.Error(null).
     */
    suspend fun saveProfile(form: ProfileUpdateForm): Result<String> =
        when (val response = profileApi.updateProfile(form)) {
            is ApiResponse.Success -> Result.Success(response.body.data?.message ?: "")
            is ApiResponse.Error -> Result.Error(response.body)
            else -> Result.Error(null)
        }
}
