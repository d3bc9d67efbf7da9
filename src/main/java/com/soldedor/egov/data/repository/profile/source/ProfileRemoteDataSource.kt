/*
 * Turns each ProfileApi call into the app's Result type, so the profile repository gets one shape
 * for success and failure. Every method except purgeData makes a single api call and maps its four
 * ApiResponse cases the same way: a Success body becomes the returned value, an Error passes the
 * server's error body through, a NetworkError gets a message built from a localized string
 * resource, and an Unknown yields Result.Error(null). Methods that take a Profile first convert it
 * to a request form before sending. No state is kept between calls beyond the injected Context and
 * api, so the methods can be called in any order.
 */
package com.soldedor.egov.data.repository.profile.source

import android.content.Context

import com.soldedor.egov.data.model.Address
import com.soldedor.egov.data.model.CheckPinForm
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.MobileNumber
import com.soldedor.egov.data.model.PinResetForm
import com.soldedor.egov.data.model.PinUpdateForm
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileAddressData
import com.soldedor.egov.data.model.ProfileData
import com.soldedor.egov.data.model.ProfilePictureUpdateForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.helper.DeviceInfo

import egov.app.R

import api.ProfileApi

import datasource.ProfileDataSource

import network.ApiResponse

/**
 * Implements ProfileDataSource over the network. In the code shown, the Context is used only to
 * read the network error string, and the api performs every request.
 */
class ProfileRemoteDataSource(
    private val context: Context,
    private val api: ProfileApi
) : ProfileDataSource {

    override suspend fun getProfile(): Result<Profile> {
        val response = api.getProfile()
        return when (response) {
            is ApiResponse.Success -> {
                // The body's data payload is converted with toEntity, so callers get a Profile
                // entity and never the raw response model.
                val profile = response.body.data.toEntity()
                Result.Success(profile)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                // A network failure has no server body to pass on, so one is built from the
                // localized string resource; callers can then show an ErrorMessageResponse the
                // same way they show server errors.
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun updateProfilePicture(form: ProfilePictureUpdateForm): Result<String> {
        val response = api.updateProfilePicture(form)
        return when (response) {
            is ApiResponse.Success -> {
                val messageResponse = response.body
                // Message fallback order is the nested data message, then the top-level message,
                // then an empty string. For example, data null and message "Saved" gives "Saved",
                // and both null gives "". This way Success never carries null.
                val message = messageResponse.data?.message ?: messageResponse.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun updateProfilePhoto(photo: String): Result<String> {
        // Takes the photo as a plain String, unlike updateProfilePicture, which sends a
        // ProfilePictureUpdateForm. The reply is handled with the same message fallback.
        val response = api.updateProfilePhoto(photo)
        return when (response) {
            is ApiResponse.Success -> {
                val messageResponse = response.body
                val message = messageResponse.data?.message ?: messageResponse.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun updateProfileMobile(profile: MobileNumber): Result<String> {
        val response = api.updateMobile(profile)
        return when (response) {
            is ApiResponse.Success -> {
                // Only the top-level message is read here; a message nested under data is ignored,
                // and a missing message becomes "".
                val message = response.body.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun updateProfileAddress(profile: Address): Result<String> {
        val response = api.updateAddress(profile)
        return when (response) {
            is ApiResponse.Success -> {
                // Same as updateProfileMobile: only the top-level message is used, with "" when it
                // is absent.
                val message = response.body.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun checkPin(form: CheckPinForm): Result<String> {
        val response = api.checkPin(form)
        return when (response) {
            is ApiResponse.Success -> {
                val messageResponse = response.body
                // Success here only means the request itself succeeded. The result is just the
                // server's message text, picked with the data-then-top-level fallback.
                val message = messageResponse.data?.message ?: messageResponse.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun saveProfile(profile: Profile): Result<String> {
        // The Profile is reduced to an update form by toUpdateForm before sending, so only the
        // fields that form carries reach the server.
        val form = profile.toUpdateForm()
        val response = api.updateProfile(form)
        return when (response) {
            is ApiResponse.Success -> {
                val messageResponse = response.body
                // Unlike updateEmail, only data?.message is read. If the server puts its text only
                // in the top-level message, the Success value is "".
                val message = messageResponse.data?.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun saveIntProfile(profile: Profile): Result<String> {
        // Uses toUpdateIntForm and the separate updateIntProfile endpoint. The reply is read
        // exactly like saveProfile, with the nested data message only.
        val form = profile.toUpdateIntForm()
        val response = api.updateIntProfile(form)
        return when (response) {
            is ApiResponse.Success -> {
                val messageResponse = response.body
                val message = messageResponse.data?.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun updateEmail(profile: Profile): Result<String> {
        // Converts with toUpdateEmailForm, then uses the two-level message fallback seen in
        // updateProfilePicture.
        val form = profile.toUpdateEmailForm()
        val response = api.updateEmail(form)
        return when (response) {
            is ApiResponse.Success -> {
                val messageResponse = response.body
                val message = messageResponse.data?.message ?: messageResponse.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun setupPin(pin: String): Result<String> {
        // The value from DeviceInfo.deviceId() goes in as the third PinUpdateForm argument, so the
        // pin setup request also carries this device id.
        val random = DeviceInfo.deviceId()
        // The same pin is sent as both the new pin and its confirmation
        val form = PinUpdateForm(pin, pin, random)
        val response = api.setupPin(form)
        return when (response) {
            is ApiResponse.Success -> {
                // Reads only the nested data message; a reply with just a top-level message yields
                // "".
                val message = response.body.data?.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun checkProfileAddress(): Result<ProfileAddressData> {
        val response = api.getProfileAddress()
        return when (response) {
            is ApiResponse.Success -> {
                // The body is mapped with its toProfileDataNullSafety conversion into
                // ProfileAddressData, which is returned as the Success value.
                val data = response.body.toProfileDataNullSafety()
                Result.Success(data)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun checkProfilePicture(): Result<ProfileData> {
        // Fetches the profile picture info and converts the body through a toProfileDataNullSafety
        // call into ProfileData. The error mapping is the same as in the other methods.
        val response = api.getProfilePicture()
        return when (response) {
            is ApiResponse.Success -> {
                val data = response.body.toProfileDataNullSafety()
                Result.Success(data)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun resetPin(form: PinResetForm): Result<String> {
        // The caller builds the PinResetForm. Unlike setupPin, no device id is added here.
        val response = api.resetPin(form)
        return when (response) {
            is ApiResponse.Success -> {
                // As in setupPin, only data?.message is used, and it falls back to "".
                val message = response.body.data?.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun logout(): Result<Unit> {
        val response = api.logout()
        return when (response) {
            is ApiResponse.Success -> {
                // The success body is ignored; callers only learn that logout succeeded.
                Result.Success(Unit)
            }
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    /**
     * This source keeps no local data, so there is nothing to clear. The method returns at once
     * without calling the api.
     */
    override suspend fun purgeData() {
        /* no-op */
    }
}
