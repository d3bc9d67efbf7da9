/*
 * Fetches sub-agencies from the account API and maps each response kind onto a Result. Successful
 * bodies are converted to entities, and server errors keep their error body. Network failures get
 * a localized message, and unknown responses become an error with a null body. Saving and clearing
 * do nothing here, so this store only serves reads.
 */
package com.soldedor.egov.data.repository.sub_agency.source

import android.content.Context
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import egov.app.R
import app.agency.SubAgencyStore
import api.AccountApi
import network.ApiResponse

class SubAgencyRemoteDataSource(
    private val context: Context,
    private val api: AccountApi
) : SubAgencyStore {

    override suspend fun getAgencies(agencyId: String?): Result<List<SubAgencyEntity>> {
        return when (val response = api.getSubAgencies(agencyId)) {
            is ApiResponse.Success -> Result.Success(response.body.convertItemsToEntity())
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(
                ErrorMessageResponse(context.getString(R.string.network_error_message))
            )

            is ApiResponse.Unknown -> Result.Error(null)
        }
    }

    override suspend fun saveSubAgencies(data: List<SubAgencyEntity>) {

    }

    override suspend fun clearSubAgencies() {

    }
}
