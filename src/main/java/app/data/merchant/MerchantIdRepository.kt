/*
 * Declares suspending operations to list merchant id entities and to add, update or delete them,
 * each wrapped in Result. Update addresses the entry by a separate id string, while delete takes
 * the form alone.
 */
package app.data.merchant

import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.soldedor.egov.data.model.MerchantIdForm
import com.soldedor.egov.data.model.Result

interface MerchantIdRepository {
    suspend fun getMerchantIds(): Result<List<MerchantIdEntity>>
    suspend fun updateMerchantId(id: String, form: MerchantIdForm): Result<String>
    suspend fun deleteMerchantId(form: MerchantIdForm): Result<String>
    suspend fun addMerchantId(form: MerchantIdForm): Result<String>
}
