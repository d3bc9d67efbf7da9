/*
 * Resets the PIN on the server. Only after a successful response does it store a hash of the new
 * PIN in the offline-mode preferences. The repository's response is returned unchanged either way.
 */
package com.soldedor.egov.domain.pin

import androidx.core.content.edit
import com.soldedor.egov.data.model.PinResetForm
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.manager.OfflineModeManager
import profile.ProfileRepository
import security.MpinHasher

class ResetPinUseCase(
    private val profileRepository: ProfileRepository
) {
    suspend fun resetPin(pin: String): Result<String> {
        val resetForm = PinResetForm(pin)
        val response = profileRepository.resetPin(resetForm)

        // If PIN reset is successful, update locally
        if (response is Result.Success) {
            // An Error response skips this whole block, so the previously stored hash stays in
            // place.
            val hashedPin = MpinHasher.hash(pin)

            // Store hashed pin locally
            OfflineModeManager.preferences.edit {
                putString("OfflineModeManager.KEY_MPIN", hashedPin)
            }

        }

        return response
    }
}
