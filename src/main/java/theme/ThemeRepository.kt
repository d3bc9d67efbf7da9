/*
 * Declares a suspending theme fetch returning a ThemeEntity Result, with a respectOldTimestamp
 * flag left to implementations.
 */
package theme

import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.soldedor.egov.data.model.Result

interface ThemeRepository {

    suspend fun fetchTheme(respectOldTimestamp: Boolean): Result<ThemeEntity>

}
