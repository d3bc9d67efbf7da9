/*
 * Sends an e-ID form to EIdApi and turns the ApiResponse into the app's Result, converting a
 * successful body to MineriaIdData and each failure kind into Result.Error.
 */
package com.soldedor.egov.data.repository.qrscan.source

import android.content.Context
import com.soldedor.egov.data.model.EIdForm
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.MineriaIdData
import com.soldedor.egov.data.model.Result
import egov.app.R
import api.EIdApi
import network.ApiResponse

class QRScanRemoteDataSource(
    private val context: Context,
    private val api: EIdApi,
) {
    /**
     * A server error passes its body through unchanged. A network failure gets the
     * network_error_message string read through the Context. An Unknown response gives an Error
     * with a null body, which callers must handle.
     */
    suspend fun requestMineriaIdData(form: EIdForm): Result<MineriaIdData> {
        return when (val response = api.requestMineriaIdData(form)) {
            is ApiResponse.Success -> Result.Success(data = response.body.toMineriaIdData())
            is ApiResponse.Error -> Result.Error(response.body)
            is ApiResponse.NetworkError -> Result.Error(ErrorMessageResponse(context.getString(R.string.network_error_message)))
            is ApiResponse.Unknown -> Result.Error(null)
        }
    }
}
