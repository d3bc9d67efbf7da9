/*
 * Sets up a PIN on the server and, on success, records it locally. The PIN's hash goes into the
 * offline-mode preferences, the session is saved as logged in with the current token, and the
 * session manager is then marked as having a PIN.
 */
package com.soldedor.egov.domain.pin

import androidx.core.content.edit
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.soldedor.egov.util.manager.OfflineModeManager
import profile.ProfileRepository
import security.MpinHasher
import session.SessionData
import session.SessionManager

class SetupPinUseCase(
    private val profileRepository: ProfileRepository,
    private val sessionManager: SessionManager,
    private val sessionUseCase: SaveSessionUseCase
) {
    suspend fun setupPin(pin: String): Result<String> {
        val response = profileRepository.setupPin(pin)

        // On an Error response none of these local steps run, so the stored hash and the session
        // state stay as they were.
        if (response is Result.Success) {
            val hashedPin = MpinHasher.hash(pin)

            // Store hashed pin locally
            OfflineModeManager.preferences.edit {
                putString("OfflineModeManager.KEY_MPIN", hashedPin)
            }

            sessionUseCase.saveSession(
                SessionData(
                    token = sessionManager.getToken(),
                    loggedIn = true
                )
            )
            sessionManager.setHasPin(true)
        }

        return response
    }
}
