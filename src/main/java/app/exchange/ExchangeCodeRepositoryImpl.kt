/*
 * Fulfils the exchange contract by passing the code unchanged to the remote data source's
 * generateAuthCode and returning that source's result as is, with no mapping or caching.
 */
package app.exchange

import fd.ExchangeCodeRemoteDataSource
import com.soldedor.egov.data.model.ExchangeCodeResponse
import com.soldedor.egov.data.model.Result

class ExchangeCodeRepositoryImpl(
    private val remoteDataSource: ExchangeCodeRemoteDataSource
) : ExchangeCodeRepository {
    override suspend fun exchangeCode(code: String): Result<ExchangeCodeResponse> {
        return remoteDataSource.generateAuthCode(code)
    }
}
