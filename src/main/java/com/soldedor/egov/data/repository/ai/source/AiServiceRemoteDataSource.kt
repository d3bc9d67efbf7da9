/*
 * Calls the AI services endpoint once per fetch and turns its ApiResponse into a Result: a success
 * body is converted with toEntity, a server error keeps its body, a network failure carries the
 * localized network message, and an unknown outcome gives Error(null).
 */
package com.soldedor.egov.data.repository.ai.source

import android.content.Context
import api.AiApi
import com.soldedor.egov.data.database.local.entity.AiServicesEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import network.ApiResponse

/**
 * The AI services the server offers (the chat's categories).
 */
class AiServiceRemoteDataSource(
    private val context: Context,
    private val api: AiApi,
) {
    suspend fun fetchAiServices(): Result<List<AiServicesEntity>> =
        when (val response = api.getAiServices()) {
            is ApiResponse.Success -> Result.Success(response.body.toEntity())
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )
            is ApiResponse.Unknown -> Result.Error(null)
        }
}
