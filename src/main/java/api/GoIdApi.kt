/*
 * Manages GoID provisions: GET reads them, a POST with no input sets one, another reprovisions,
 * and a callback request goes to its own path.
 */
package api

import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.goid.request.GoIDCallbackProvisionRequest
import com.soldedor.egov.data.model.goid.response.GoIDProvisionResponse
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GoIdApi {
    @POST("api/v1/goid/provisions/callback")
    suspend fun submitCallbackProvision(@Body request: GoIDCallbackProvisionRequest): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @GET("api/v1/goid/provisions")
    suspend fun getProvisions(): ApiResponse<GoIDProvisionResponse, ErrorMessageResponse>

    /**
     * Neither setProvision nor setReProvision takes input, so Retrofit sends each with an empty
     * body.
     */
    @POST("api/v1/goid/provisions")
    suspend fun setProvision(): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/goid/provisions/reprovision")
    suspend fun setReProvision(): ApiResponse<DataMessageResponse, ErrorMessageResponse>
}
