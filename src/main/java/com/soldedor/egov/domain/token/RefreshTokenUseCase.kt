/*
 * Refreshes the auth token through the repository and, on success, rebuilds the local session
 * around the new token. A success stores a hash of the device id in the offline-mode preferences.
 * It then saves a logged-in session with the returned token and compares the returned unique id
 * with the stored one. Error and loading results are returned unchanged.
 */
package com.soldedor.egov.domain.token

import androidx.core.content.edit
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.util.manager.OfflineModeManager
import com.soldedor.egov.util.helper.DeviceInfo
import security.MpinHasher
import session.SessionData
import session.SessionManager
import token.TokenRepository

class RefreshTokenUseCase(
    private val tokenRepository: TokenRepository,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val sessionManager: SessionManager
) {

    suspend fun refreshToken(): Result<Unit> {

        return when (val result = tokenRepository.refreshToken()) {

            is Result.Success -> {
                // The hash is recomputed from the device id on every successful refresh and
                // overwrites any earlier value in the offline-mode preferences.
                val biometricValue = MpinHasher.hash(DeviceInfo.deviceId())
                OfflineModeManager.preferences.edit {
                    putString("OfflineModeManager.KEY_BIOMETRIC", biometricValue)
                }

                saveSessionUseCase.saveSession(
                    SessionData(
                        token = result.data.token,
                        loggedIn = true
                    )
                )

                // Set session as invalid if there's a difference between the new uniqueID
                // and the stored uniqueID
                result.data.uniqueId?.apply {
                    if (sessionManager.getUniqueId() != this) {
                        sessionManager.setSessionValid(false)
                    }
                    // This runs whether or not the ids differed, so the next refresh compares
                    // against this id. A null uniqueId skips the whole block and leaves the stored
                    // id and validity as they were.
                    sessionManager.setUniqueId(this)
                }

                Result.Success(Unit)
            }

            is Result.Error -> {
                result
            }

            is Result.Loading -> result
        }
    }
}
