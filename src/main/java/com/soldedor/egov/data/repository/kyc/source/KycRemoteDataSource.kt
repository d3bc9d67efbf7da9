/*
 * Wraps AccountApi calls for the KYC flow (address lookups, country list, required ID types,
 * address and valid-ID submission, email verification) and turns each ApiResponse into the app's
 * Result type. Each network method awaits one suspend api call, then maps Success to a converted
 * payload, Error to the server's error body, NetworkError to a localized message read through
 * context, and Unknown to an error with no body. The only state is the injected context and api,
 * so calls need no fixed order. The save and purge members return at once without doing anything.
 */
package com.soldedor.egov.data.repository.kyc.source

import android.content.Context

import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Information
import com.soldedor.egov.data.model.KycAddressForm
import com.soldedor.egov.data.model.KycValidIdsForm
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Province
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.data.model.Result

import egov.app.R

import api.AccountApi

import ob.KycDataSource

import network.ApiResponse

/**
 * Needs a Context only to read the network error string, so any Context that can resolve app
 * resources will do.
 */
class KycRemoteDataSource(val context: Context, val api: AccountApi): KycDataSource {

    // region Address

    override suspend fun getProvinces(): Result<List<Province>> {
        val response = api.getProvinces()
        // Callers must allow a null error: Unknown yields Result.Error(null), while only
        // NetworkError carries a built ErrorMessageResponse and Error passes the server's body
        // through.
        return when (response) {
            is ApiResponse.Success -> {
                // The raw response body is converted by toProvinces, so the list shape returned to
                // callers is the app model, not the api payload.
                Result.Success(response.body.toProvinces())
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(
                R.string.network_error_message)))

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun getCountries(): Result<List<Country>> {
        val response = api.getCountries()
        return when (response) {
            is ApiResponse.Success -> {
                Result.Success(response.body.toCountries())
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun getRequiredIdTypes(): Result<List<RequirementIdType>> {
        val response = api.getRequiredIdTypes()
        return when (response) {
            is ApiResponse.Success -> {
                // No conversion step here: the idTypes list from the body is returned as it
                // arrives.
                Result.Success(response.body.idTypes)
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun getMunicipalities(provCode: String): Result<List<Municipality>> {
        val response = api.getMunicipalities(provCode)

        return when (response) {
            is ApiResponse.Success -> {
                // The explicit type argument pins the Success type to List<Municipality>, matching
                // the declared return type.
                Result.Success<List<Municipality>>(response.body.toMunicipalities())
            }

            is ApiResponse.Error -> {
                Result.Error(response.body)
            }

            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun getBarangays(cityCode: String, municipalityCode: String): Result<List<Barangay>> {
        // Both codes are forwarded in the same order they are received, so swapping the arguments
        // at a call site sends the wrong values to the api.
        val response = api.getBarangays(cityCode, municipalityCode)
        return when (response) {
            is ApiResponse.Success -> {
                Result.Success(response.body.toBarangays())
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun getFilteredRequiredIdTypes(): Result<List<RequirementIdType>> {
        val response = api.getRequiredIdTypes()
        return when (response) {
            is ApiResponse.Success -> {
                Result.Success(response.body.idTypes)
            }

            is ApiResponse.Error -> Result.Error(response.body)

            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun submitAddress(form: KycAddressForm): Result<String> {
        // The form is converted to a request object before sending, unlike submitValidIds, which
        // passes its form to the api unchanged.
        val response = api.submitKycAddress(form.toKycSubmitAddressRequest())
        return when (response) {
            is ApiResponse.Success -> {
                // Takes the first non-null message: with data.message "Saved" and message "OK" the
                // result is "Saved"; if data or its message is null it falls back to "OK"; if both
                // are null it returns an empty string, never null.
                val message = response.body.data?.message ?: response.body.message ?: ""
                Result.Success<String>(message)
            }

            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    // endregion

    // region Valid IDs

    override suspend fun getCountry(index: Int): Result<Country> {
        return Result.Success(Country("", "", ""))
    }

    override suspend fun submitValidIds(form: KycValidIdsForm): Result<Unit> {
        val response = api.submitKycValidId(form)
        return when (response) {
            is ApiResponse.Success -> {
                // The success body is not read; callers learn only that the submission succeeded.
                Result.Success(Unit)
            }

            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    // endregion

    // region Email

    override suspend fun getInformation(email: String): Result<Information> {
        // Despite the name, calling this sends an email verification request for the given
        // address, and the Information returned is built from that response.
        val response = api.requestEmailVerification(email)
        return when (response) {
            is ApiResponse.Success -> {
                // A missing title or content becomes an empty string, so Information never holds
                // null text.
                Result.Success(Information(
                    response.body.data.title ?: "",
                    response.body.data.content ?: ""
                ))
            }

            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    // endregion

    override suspend fun saveProvinces(list: List<Province>) { }

    override suspend fun saveCountries(list: List<Country>) { }

    override suspend fun saveMunicipalities(list: List<Municipality>) { }

    override suspend fun saveBarangays(list: List<Barangay>) { }

    override suspend fun saveRequiredIdTypes(list: List<RequirementIdType>) { }

    override suspend fun purgeCountries() { }

    override suspend fun purgeProvinces() { }

    override suspend fun purgeMunicipalities() { }

    override suspend fun purgeBarangays() { }

    /**
     * Like every save and purge method here, returns without touching api or context, so calling
     * it has no effect.
     */
    override suspend fun purgeData() { }
}
