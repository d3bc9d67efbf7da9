/*
 * Calls the profile API's international update and folds its response into a Result.
 */
package com.soldedor.egov.domain.profile

import api.ProfileApi
import com.soldedor.egov.data.model.ProfileIntUpdateForm
import com.soldedor.egov.data.model.Result
import network.ApiResponse

/** Sends a foreign resident's address and country to the server (PUT api/v1/profile/international). */
class SaveIntProfileUseCase(private val profileApi: ProfileApi) {
    /**
     * A success yields the server's message, or an empty string when the body has no data. An
     * error keeps the error body, and any other response kind becomes Result.Error(null).
     */
    suspend fun execute(form: ProfileIntUpdateForm): Result<String> =
        when (val response = profileApi.updateIntProfile(form)) {
            is ApiResponse.Success -> Result.Success(response.body.data?.message ?: "")
            is ApiResponse.Error -> Result.Error(response.body)
            else -> Result.Error(null)
        }
}
