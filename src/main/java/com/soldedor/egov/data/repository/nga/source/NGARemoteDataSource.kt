/*
 * Fetches NGA entities from the account API and maps each ApiResponse variant onto the app's
 * Result type; addAll and purge do nothing in this source.
 */
package com.soldedor.egov.data.repository.nga.source

import android.content.Context
import cc.CharIndexCalculator
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.NGAEntity
import com.soldedor.egov.data.model.NGAResponse
import com.soldedor.egov.data.model.NgaFilterQuery
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.AccountApi
import network.ApiResponse

class NGARemoteDataSource(
    private val context: Context, private val api: AccountApi
) : CharIndexCalculator {
    override suspend fun addAll(list: List<NGAEntity>) {

    }

    override suspend fun purge() {

    }

    override suspend fun getNgas(query: NgaFilterQuery): Result<List<NGAEntity>> {
        // The query is flattened to a map for the API; a successful body is cast to NGAResponse,
        // so any other body type throws a ClassCastException.
        return when(val result = api.fetchNgas(query.toMap())){
            is ApiResponse.Success -> {
                Result.Success(
                    (result.body as NGAResponse).convertItemsToEntity()
                )
            }
            is ApiResponse.Error -> Result.Error(result.body)
            is ApiResponse.NetworkError -> {
                // API errors pass their body through, while network failures get a localized
                // message and Unknown responses a null error.
                Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            }
            is ApiResponse.Unknown -> {
                Result.Error(null)
            }
        }
    }
}
