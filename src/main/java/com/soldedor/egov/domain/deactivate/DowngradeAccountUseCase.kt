/*
 * Asks the repository to downgrade the account and, only on success, wipes local user state:
 * app-level user data, the session's login, PIN, biometric, token and username values, and all
 * stored preferences. The repository result is returned unchanged either way, so a failed
 * downgrade leaves the local session as it was.
 */
package com.soldedor.egov.domain.deactivate

import com.soldedor.egov.data.model.DowngradeAccountForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.manager.AppStateManager
import deactivate.DeactivateAccountRepository
import preferences.AppPreferences
import session.SessionManager

class DowngradeAccountUseCase(
    private val deactivateAccountRepository: DeactivateAccountRepository,
    private val sessionManager: SessionManager
) {
    suspend fun downgradeAccount(form: DowngradeAccountForm): Result<String> =
        deactivateAccountRepository.downgradeAccount(form = form).also { result ->
            if (result is Result.Success) {
                AppStateManager.clearUserRelatedData()
                
                sessionManager.apply {
                    setLoggedOut()
                    setHasPin(false)
                    setBiometricEnabled(false)
                    setAccessToken("")
                    setUsername("")
                    
                    // Clear user preferences
                    val editor = AppPreferences.sharedPreferences.edit()
                    // Clearing through the editor has no effect until apply() commits it, which
                    // SharedPreferences does asynchronously.
                    editor.clear()
                    editor.apply()
                }
            }
        }
}
