package scan

import com.soldedor.egov.data.model.EIdResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.NationalIdData
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.qrscan.RequestNationalIdDataUseCaseInvokeToBean1
import json.JsonHelper

/**
 * Reads the holder's data that a national ID's QR code carries in itself (JSON with a subject).
 */
class DecodeUseCase {
    operator fun invoke(qrValue: String): Result<NationalIdData> {
        val response = try {
            JsonHelper.gson.fromJson<EIdResponse>(qrValue, RequestNationalIdDataUseCaseInvokeToBean1().type)
        } catch (e: Exception) {
            null
        }
        return if (response?.subject != null) Result.Success(response.toNationalIdData())
        else Result.Error(ErrorMessageResponse("This QR code is not a valid ID."))
    }
}
