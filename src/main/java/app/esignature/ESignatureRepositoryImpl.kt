/*
 * Implements ESignatureRepository by handing each call unchanged to the ESignatureRemoteDataSource
 * given at construction. No caching, mapping or error handling happens here, so callers get
 * whatever Result the data source returns.
 */
package app.esignature

import com.soldedor.egov.data.model.CheckESignatureData
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.UploadESignatureForm
import com.soldedor.egov.data.repository.esignature.source.ESignatureRemoteDataSource

class ESignatureRepositoryImpl constructor(
    private val remoteDataSource: ESignatureRemoteDataSource
) :
    ESignatureRepository {
    override suspend fun uploadSignature(uploadESignatureForm: UploadESignatureForm): Result<String> {
        return remoteDataSource.uploadESignature(uploadESignatureForm)
    }

    override suspend fun checkSignature(): Result<CheckESignatureData> {
        return remoteDataSource.checkESignature()
    }
}
