/*
 * A use case called as a function that returns the stored merchant ID entities from
 * MerchantIdRepository, wrapped in Result.
 */
package merchant.usecase

import app.data.merchant.MerchantIdRepository
import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.soldedor.egov.data.model.Result

class GetMerchantIdsUseCase(private val merchantRepository: MerchantIdRepository) {

    suspend operator fun invoke(): Result<List<MerchantIdEntity>> =
        merchantRepository.getMerchantIds()

}
