/*
 * Suspend contract for the scan-QR remote operations. Every method wraps its outcome in Result,
 * yielding either a typed Data payload or a String. The interface itself imposes no call order.
 */
package scanqr

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest
import com.soldedor.egov.data.model.scanqr.request.Inquire
import com.soldedor.egov.data.model.scanqr.request.RequestAuthorization
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestAuthorizationResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse

interface ScanQrRepository {
    suspend fun requestAuthorization(authorization: RequestAuthorization): Result<RequestAuthorizationResponse.Data>
    suspend fun fetchRequestStatus(requestId: String): Result<String>
    suspend fun requestData(): Result<RequestDataResponse.Data>
    suspend fun authorizeRequest(data: AuthorizeRequest): Result<String>
    suspend fun inquire(inquire: Inquire): Result<InquireResponse.Data>
}
