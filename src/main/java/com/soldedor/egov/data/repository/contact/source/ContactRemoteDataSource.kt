/*
 * Turns one contacts request into a Result along the same four ApiResponse branches as
 * AiServiceRemoteDataSource: server errors keep their body, network failures carry the localized
 * network message, and unknown outcomes give Error(null).
 */
package com.soldedor.egov.data.repository.contact.source

import android.content.Context
import api.AccountApi
import com.soldedor.egov.data.database.local.entity.ContactEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import network.ApiResponse

/**
 * The eGov contact numbers as the server lists them.
 */
class ContactRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) {
    /**
     * A success whose data is null becomes Success(emptyList()), never Error.
     */
    suspend fun fetchContacts(): Result<List<ContactEntity>> = when (val response = api.getContacts()) {
        is ApiResponse.Success -> Result.Success(response.body.data?.toEntity() ?: emptyList())
        is ApiResponse.Error -> Result.Error(response.body)
        is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
        is ApiResponse.Unknown -> Result.Error(null)
    }
}
