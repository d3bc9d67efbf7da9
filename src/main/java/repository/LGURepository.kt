/*
 * Declares loading the LGUs that match a filter query, with a refresh switch, and adding one as a
 * favourite, which gives a String Result.
 */
package repository

import com.soldedor.egov.data.model.LGUEntity
import com.soldedor.egov.data.model.LGUFilterQuery
import com.soldedor.egov.data.model.LGUForm
import com.soldedor.egov.data.model.Result

interface LGURepository {
    suspend fun getLGUs(refresh: Boolean, query: LGUFilterQuery): Result<List<LGUEntity>>
    suspend fun addFavoriteLGU(lguForm: LGUForm): Result<String>
}
