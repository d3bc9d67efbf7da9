/*
 * Adapts AccountApi responses to the Result type the profile repository consumes. Both calls map
 * the four ApiResponse cases the same way. Success bodies are converted, API error bodies pass
 * through as ErrorMessageResponse, network failures get a localized network message, and Unknown
 * becomes an error with a null message. saveProfile and purgeData do nothing here.
 */
package com.soldedor.egov.data.repository.selfie.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import datasource.ProfilePhotoDataSource
import network.ApiResponse

class ProfilePhotoRemoteDataSource(
    private val api: AccountApi,
    private val context: Context
) : ProfilePhotoDataSource {

    override suspend fun getProfile(): Result<Profile> {

        // The when has no else branch, so each new ApiResponse case must be mapped here and in
        // savePhoto.
        return when (val response = api.getProfile()) {
            is ApiResponse.Success -> {
                // toEntity yields the Profile model that the repository then saves into the local
                // source.
                val data = response.body.data.toEntity()
                Result.Success(data = data)
            }
            is ApiResponse.Error -> Result.Error(errorMessageResponse = response.body as ErrorMessageResponse )
            is ApiResponse.NetworkError -> Result.Error(errorMessageResponse = ErrorMessageResponse(message = context.getString(R.string.network_error_message)))

            is ApiResponse.Unknown -> Result.Error(errorMessageResponse = null)
        }
    }

    override suspend fun savePhoto(photo: String): Result<String> {

        return when (val response = api.uploadProfilePhoto(photo = photo)) {
            is ApiResponse.Success -> {
                // Both outcomes arrive as Result.Success, e.g. a body whose data is null gives
                // Success("INVALID"), so callers must inspect the string rather than the result
                // type.
                val data = if (response.body.data != null) {
                    "VALID"
                } else {
                    "INVALID"
                }
                Result.Success(data = data)
            }
            is ApiResponse.Error -> Result.Error(errorMessageResponse = response.body as ErrorMessageResponse )
            is ApiResponse.NetworkError -> Result.Error(errorMessageResponse = ErrorMessageResponse(message = context.getString(R.string.network_error_message)))

            is ApiResponse.Unknown -> Result.Error(errorMessageResponse = null)
        }
    }

    /**
     * This always succeeds with an empty string; profiles are only written through the local
     * source.
     */
    override suspend fun saveProfile(profile: Profile): Result<String> {
        return Result.Success(data = "")
    }

    /**
     * The repository only calls purgeData on the local source.
     */
    override suspend fun purgeData() {}
}
