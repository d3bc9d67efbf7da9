/*
 * Suspend contract that takes lists of NGAEntity, purges with no argument, and answers
 * NgaFilterQuery lookups with Result-wrapped lists.
 */
package cc

import com.soldedor.egov.data.model.NGAEntity
import com.soldedor.egov.data.model.NgaFilterQuery
import com.soldedor.egov.data.model.Result

interface CharIndexCalculator {
    suspend fun addAll(list: List<NGAEntity>)
    suspend fun purge()
    suspend fun getNgas(query: NgaFilterQuery): Result<List<NGAEntity>>
}
