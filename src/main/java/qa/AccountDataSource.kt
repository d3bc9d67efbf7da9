/*
 * Signs in with a username and password and gives an AuthData Result.
 */
package qa

import com.soldedor.egov.data.model.AuthData
import com.soldedor.egov.data.model.Result

interface AccountDataSource {
    suspend fun authenticate(username: String, password: String): Result<AuthData>
}
