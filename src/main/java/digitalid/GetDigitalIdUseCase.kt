/*
 * Exposes the repository's digital ID fetch as one suspend call.
 */
package digitalid

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.model.digitalid.response.DigitalIdData
import repository.DigitalIdRepository

class GetDigitalIdUseCase(
   private val digitalIdRepository: DigitalIdRepository
) {
    /**
     * forceCall passes through unchanged, and the repository's Result is returned as is.
     */
    suspend fun fetchDigitalId(forceCall: Boolean): Result<DigitalIdData> = digitalIdRepository.getDigitalIds(forceCall)
}
