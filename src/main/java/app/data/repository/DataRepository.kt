/*
 * Two suspending calls, each producing a string wrapped in Result.
 */
package app.data.repository

import com.soldedor.egov.data.model.Result

interface DataRepository {

    suspend fun fetchString() : Result<String>

    suspend fun fetchStringFor(value: String)  : Result<String>

}
