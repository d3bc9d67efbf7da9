/*
 * Takes a username and password and returns the AuthData result.
 */
package pa

import com.soldedor.egov.data.model.AuthData
import com.soldedor.egov.data.model.Result

interface AccountRepository {
    suspend fun authenticate(username: String, password: String): Result<AuthData>
}
