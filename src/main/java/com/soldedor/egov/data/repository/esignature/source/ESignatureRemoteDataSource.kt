/*
 * Maps ESignatureApi responses to Result values with the same four-way mapping as the digital ID
 * source. Success unwraps the payload, Error forwards the server body, NetworkError builds a
 * localized message from the Context, and Unknown yields a null error. Neither method depends on
 * the other.
 */
package com.soldedor.egov.data.repository.esignature.source

import android.content.Context

import com.soldedor.egov.data.model.CheckESignatureData
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.UploadESignatureForm

import egov.app.R

import api.ESignatureApi

import network.ApiResponse

class ESignatureRemoteDataSource(
    private val context: Context, private val api: ESignatureApi
) {

    suspend fun checkESignature(): Result<CheckESignatureData> {
        val response = api.checkESignature()

        return when (response) {
            is ApiResponse.Success -> {
                // A null data field falls back to a default CheckESignatureData, so a success with
                // an empty body still counts as success.
                val data = (response.body).data ?: CheckESignatureData()
                Result.Success(data)
            }
            is ApiResponse.Error -> {
                Result.Error(errorMessageResponse = (response.body))
            }
            is ApiResponse.NetworkError -> {
                // The network error text comes from app resources, so it follows the device
                // locale.
                val message = context.getString(R.string.network_error_message)
                Result.Error(errorMessageResponse = ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> {
                Result.Error(errorMessageResponse = null)
            }
        }
    }

    suspend fun uploadESignature(body: UploadESignatureForm): Result<String> {
        return when (val response = api.uploadESignature(body)) {
            is ApiResponse.Success -> {
                // Only the nested data message is read, with no top-level fallback; a null data or
                // message gives Success with an empty string, so an empty result does not mean
                // failure.
                val message = response.body.data?.message ?: ""
                Result.Success(message)
            }
            is ApiResponse.Error -> {
                Result.Error(errorMessageResponse = (response.body))
            }
            is ApiResponse.NetworkError -> {
                val message = context.getString(R.string.network_error_message)
                Result.Error(errorMessageResponse = ErrorMessageResponse(message))
            }
            is ApiResponse.Unknown -> {
                Result.Error(errorMessageResponse = null)
            }
        }
    }
}
