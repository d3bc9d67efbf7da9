/*
 * Contract for exchanging a code for a wrapped exchange-code response, as a suspending call.
 */
package app.exchange

import com.soldedor.egov.data.model.ExchangeCodeResponse
import com.soldedor.egov.data.model.Result

interface ExchangeCodeRepository {
    suspend fun exchangeCode(code: String): Result<ExchangeCodeResponse>
}
