/*
 * Suspend contract over LGUEntity records. addAll and purge return nothing, while getLGUs and
 * addFavoriteLGU report their outcome as Result values.
 */
package lgu

import com.soldedor.egov.data.model.LGUEntity
import com.soldedor.egov.data.model.LGUFilterQuery
import com.soldedor.egov.data.model.LGUForm
import com.soldedor.egov.data.model.Result

interface LguRepository {
    suspend fun addAll(lguEntities: List<LGUEntity>)

    suspend fun purge()

    suspend fun getLGUs(lguFilterQuery: LGUFilterQuery): Result<List<LGUEntity>>

    suspend fun addFavoriteLGU(lguForm: LGUForm): Result<String>
}
