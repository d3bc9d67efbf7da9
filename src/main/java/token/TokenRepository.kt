/*
 * Declares the suspending token refresh, answered with a Result wrapping RefreshToken.
 */
package token

import com.soldedor.egov.data.model.RefreshToken
import com.soldedor.egov.data.model.Result

interface TokenRepository {
    suspend fun refreshToken(): Result<RefreshToken>
}
