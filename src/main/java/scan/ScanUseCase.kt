package scan

import com.soldedor.egov.data.model.EIdForm
import com.soldedor.egov.data.model.MineriaIdData
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.qrscan.source.QRScanRemoteDataSource

/**
 * Looks up the holder's data of an ID whose QR code carries only its card number.
 */
class ScanUseCase(private val remoteDataSource: QRScanRemoteDataSource) {
    suspend operator fun invoke(qrValue: String): Result<MineriaIdData> =
        remoteDataSource.requestMineriaIdData(EIdForm(qrValue))
}
