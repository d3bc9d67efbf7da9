/*
 * Implements ScanQrRepository as a thin pass-through. Every override forwards its argument to
 * ScanQrRemoteDataSource and returns that call's Result, with no caching, mapping or error
 * handling here. The return types are inferred from the data source methods, so those must stay
 * compatible with the interface signatures.
 */
package scanqr

import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest
import com.soldedor.egov.data.model.scanqr.request.Inquire
import com.soldedor.egov.data.model.scanqr.request.RequestAuthorization
import com.soldedor.egov.data.repository.scanqr.source.ScanQrRemoteDataSource

class ScanQrRepositoryImpl(
   private val remoteDataSource: ScanQrRemoteDataSource
) : ScanQrRepository {
    override suspend fun requestAuthorization(authorization: RequestAuthorization) = remoteDataSource.requestAuthorization(authorization)
    override suspend fun fetchRequestStatus(requestId: String) = remoteDataSource.deleteRequest(requestId)
    override suspend fun requestData() = remoteDataSource.requestData()
    override suspend fun authorizeRequest(data: AuthorizeRequest) = remoteDataSource.authorizeRequest(data)
    override suspend fun inquire(inquire: Inquire) = remoteDataSource.inquire(inquire)

}
