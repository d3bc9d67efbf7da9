/*
 * Fetches the list of name suffixes, wrapped in a Result.
 */
package lookup

import com.soldedor.egov.data.model.Result

interface LookupRepository {
    suspend fun getSuffix(): Result<List<String>>
}
