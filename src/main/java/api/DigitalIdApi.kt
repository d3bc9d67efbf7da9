/*
 * Reads the digital IDs and scan-QR histories by GET and uploads a mineria ID form by POST, each
 * answered as an ApiResponse.
 */
package api

import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.MineriaIdForm
import com.soldedor.egov.data.model.ScanQRHistoryResponse
import com.soldedor.egov.data.model.digitalid.response.DigitalIdsResponse
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DigitalIdApi {
    @GET("api/v1/digital-ids")
    suspend fun getDigitalIds(): ApiResponse<DigitalIdsResponse, ErrorMessageResponse>

    @GET("api/v1/scan-qr/histories")
    suspend fun getScanQRHistories(): ApiResponse<ScanQRHistoryResponse, ErrorMessageResponse>

    /**
     * Adding goes through its own mineria path with a MineriaIdForm body, answered only with a
     * DataMessageResponse.
     */
    @POST("api/v1/digital-ids/mineria")
    suspend fun uploadMineriaId(@Body body: MineriaIdForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>
}
