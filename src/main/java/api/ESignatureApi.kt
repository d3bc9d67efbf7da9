/*
 * Checks and uploads the e-signature through one path: GET returns CheckESignatureResponse, POST
 * sends an UploadESignatureForm body, told apart only by the HTTP verb.
 */
package api

import com.soldedor.egov.data.model.CheckESignatureResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.UploadESignatureForm
import com.soldedor.egov.data.model.DataMessageResponse
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ESignatureApi {
    @GET("api/v1/esignature")
    suspend fun checkESignature(): ApiResponse<CheckESignatureResponse, ErrorMessageResponse>

    @POST("api/v1/esignature")
    suspend fun uploadESignature(@Body body: UploadESignatureForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>
}
