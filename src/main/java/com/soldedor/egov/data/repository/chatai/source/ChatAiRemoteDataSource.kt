/*
 * Turns AI service calls (translation, chat update and photo upload) into the app's Result type.
 * Each method sends one request through AiApi and maps the four ApiResponse cases the same way. A
 * success body is cast to its response type and unwrapped, and a server error body is passed
 * through as an ErrorMessageResponse. A network failure gets a localized message built from the
 * Context, and an unknown outcome becomes an error with no body.
 */
package com.soldedor.egov.data.repository.chatai.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.chatai.request.TranslatorRequest
import com.soldedor.egov.data.model.chatai.response.ChatAiResponse
import com.soldedor.egov.data.model.chatai.response.TranslatorData
import com.soldedor.egov.data.model.chatai.response.TranslatorResponse
import com.soldedor.egov.data.model.chatai.response.UploadAiPhotoResponse
import egov.app.R
import java.io.File
import api.AiApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import network.ApiResponse

/**
 * The Context is used only to look up the network error string.
 */
class ChatAiRemoteDataSource(
    private val context: Context,
    private val api: AiApi,
) {
    suspend fun translate(request: TranslatorRequest): Result<TranslatorData> {
        // On success only the data part of the translator response is returned; the wrapper is
        // dropped.
        return when (val response = api.translate(request)) {
            is ApiResponse.Success -> Result.Success((response.body as TranslatorResponse).data)
            is ApiResponse.Error -> Result.Error(response.body as ErrorMessageResponse)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    suspend fun updateChats(id: String, chatAiEntity: ChatAiEntity): Result<ChatAiEntity> {
        // The same id goes both to the update call and into the request body built from the
        // entity.
        val request = chatAiEntity.toRequest(id)
        // On success the returned chat data is converted back into an entity, so the caller gets
        // the server's version rather than the one it sent.
        return when (val response = api.updateChat(id, request)) {
            is ApiResponse.Success -> Result.Success((response.body as ChatAiResponse).data.toEntity())
            is ApiResponse.Error -> Result.Error(response.body as ErrorMessageResponse)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    suspend fun upload(file: File): Result<String> {
        // The file is sent as the form field named file under its own file name, and
        // toMediaTypeOrNull yields null instead of throwing if the type string cannot be parsed.
        val multipartBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull()).let { requestFile ->
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        }

        // Success yields only the file value from the upload response data.
        return when (val response = api.uploadPhoto(multipartBody)) {
            is ApiResponse.Success -> Result.Success((response.body as UploadAiPhotoResponse).data.file)
            is ApiResponse.Error -> Result.Error(response.body as ErrorMessageResponse)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
