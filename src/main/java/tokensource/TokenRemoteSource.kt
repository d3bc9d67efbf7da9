/*
 * Declares the remote suspending token refresh, answering with a Result of RefreshToken.
 */
package tokensource

import com.soldedor.egov.data.model.RefreshToken
import com.soldedor.egov.data.model.Result

interface TokenRemoteSource {
    suspend fun refreshToken(): Result<RefreshToken>
}
