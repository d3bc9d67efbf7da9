/*
 * Fetches LGUs and submits favorites through the account API, mapping each ApiResponse case to a
 * Result. Successful searches are converted to entities, and server errors keep their body.
 * Connectivity failures get a localized network message, and unknown responses become an error
 * with no body.
 */
package com.soldedor.egov.data.repository.lgu.source

import android.content.Context
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.LGUEntity
import com.soldedor.egov.data.model.LGUFilterQuery
import com.soldedor.egov.data.model.LGUForm
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import lgu.LguRepository
import network.ApiResponse

class LGURemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) : LguRepository {

    /**
     * Cache writes and clears do nothing on this source.
     */
    override suspend fun addAll(lguEntities: List<LGUEntity>) { }

    override suspend fun purge() { }

    override suspend fun getLGUs(
        lguFilterQuery: LGUFilterQuery
    ): Result<List<LGUEntity>> = when (val response = api.searchLgus(lguFilterQuery.toMap())) {
        is ApiResponse.Success -> Result.Success(
            response.body.convertItemsToEntity(),
        )
        is ApiResponse.Error -> Result.Error(response.body,
        )
        is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(
                message = context.getString(R.string.network_error_message)
            )
        )
        is ApiResponse.Unknown -> Result.Error(null)
    }

    /**
     * On success, the reply text comes from the nested data message first, then the top-level
     * message. It is an empty string if both are null.
     */
    override suspend fun addFavoriteLGU(
        lguForm: LGUForm
    ): Result<String> = when (val response = api.addFavoriteLGU(lguForm)) {
        is ApiResponse.Success -> Result.Success(
            response.body.data?.message
                ?: response.body.message ?: ""
        )
        is ApiResponse.Error -> Result.Error(response.body
        )
        is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(
                message = context.getString(R.string.network_error_message)
            )
        )
        is ApiResponse.Unknown -> Result.Error(null)
    }

}
