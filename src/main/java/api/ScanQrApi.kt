/*
 * Maps that flow onto Retrofit calls: POSTs open and authorize requests with typed bodies, GETs
 * inquire and read request data, and a DELETE removes one request by id.
 */
package api

import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest
import com.soldedor.egov.data.model.scanqr.request.RequestAuthorization
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestAuthorizationResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The scan-QR requests: a scanned code opens a request for its holder's data, the holder
 * authorizes it, the scanner inquires the answer.
 */
interface ScanQrApi {
    @POST("api/v1/scan-qr/request-authorization")
    suspend fun requestAuthorization(@Body authorization: RequestAuthorization): ApiResponse<RequestAuthorizationResponse, ErrorMessageResponse>

    /**
     * Each params entry becomes one query parameter, so an empty map sends the bare inquire path.
     */
    @GET("api/v1/scan-qr/inquire")
    suspend fun inquire(@QueryMap params: Map<String, String>): ApiResponse<InquireResponse, ErrorMessageResponse>

    /**
     * Takes no parameters, unlike inquire; its answer is typed RequestDataResponse.
     */
    @GET("api/v1/scan-qr/request-data")
    suspend fun requestData(): ApiResponse<RequestDataResponse, ErrorMessageResponse>

    @POST("api/v1/scan-qr/authorize")
    suspend fun authorizeRequest(@Body request: AuthorizeRequest): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * requestId fills {id} after URL-encoding, e.g. "r1" deletes api/v1/scan-qr/request/r1;
     * Retrofit sends the DELETE with no body.
     */
    @DELETE("api/v1/scan-qr/request/{id}")
    suspend fun deleteRequest(@Path("id") requestId: String): ApiResponse<DataMessageResponse, ErrorMessageResponse>
}
