package api

import com.soldedor.egov.data.model.EIdForm
import com.soldedor.egov.data.model.EIdResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ID look-up of a QR code that carries only a card number.
 */
interface EIdApi {
    @POST("api/v1/eid/mineria-id-data")
    suspend fun requestMineriaIdData(@Body form: EIdForm): ApiResponse<EIdResponse, ErrorMessageResponse>
}
