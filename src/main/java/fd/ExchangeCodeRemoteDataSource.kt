/*
 * Exchanges a code for an ExchangeCodeResponse, given back inside a Result.
 */
package fd

import com.soldedor.egov.data.model.ExchangeCodeResponse
import com.soldedor.egov.data.model.Result

interface ExchangeCodeRemoteDataSource {
    suspend fun generateAuthCode(code: String): Result<ExchangeCodeResponse>
}
