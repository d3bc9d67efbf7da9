/*
 * Logs in with a mobile number and PIN through the account repository. On success it stores a
 * hashed PIN in offline-mode preferences, saves a logged-in session, marks the PIN as set, and
 * records the username and unique id. It also saves the returned profile. Error and loading
 * results pass through unchanged, and a success carries no data.
 */
package com.soldedor.egov.domain.login

import pa.AccountRepository
import androidx.core.content.edit
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.util.manager.OfflineModeManager
import profile.ProfileRepository
import security.MpinHasher
import session.SessionData
import session.SessionManager

class LoginPinUseCase(
    private val accountRepository: AccountRepository,
    private val profileRepository: ProfileRepository,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val sessionManager: SessionManager
) {

    suspend fun loginWithPin(mobile: String, pin: String): Result<Unit> {
        return when (val response = accountRepository.authenticate(mobile, pin)) {
            is Result.Success -> {
                // Keep the transformed PIN for offline mode
                val mpin = MpinHasher.hash(pin)
                val sharedPreferences = OfflineModeManager.preferences
                sharedPreferences.edit {
                    // The key is the literal text shown, class-name prefix included, so any reader
                    // must use exactly the same string.
                    putString("OfflineModeManager.KEY_MPIN", mpin)
                }

                saveSessionUseCase.saveSession(SessionData(token = response.data.token, loggedIn = true))
                sessionManager.setHasPin(true)
                sessionManager.setUsername(mobile)

                // When uniqueId is null, the stored id and the setup flag are left as they were.
                response.data.uniqueId?.let { uniqueId ->
                    // A different account logging in resets the flag
                    if (sessionManager.getUniqueId() != uniqueId) sessionManager.setUserSetupComplete(false)
                    sessionManager.setUniqueId(uniqueId)
                }

                profileRepository.saveProfile(response.data.profile)
                Result.Success(Unit)
            }

            is Result.Error -> response
            is Result.Loading -> response
        }
    }
}
