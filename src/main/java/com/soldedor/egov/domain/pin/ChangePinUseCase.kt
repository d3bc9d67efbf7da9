package com.soldedor.egov.domain.pin

import androidx.core.content.edit
import changepin.ChangePinRepository
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.manager.OfflineModeManager
import security.MpinHasher

class ChangePinUseCase(
    private val changePinRepository: ChangePinRepository,
) {
    /**
     * Changes the current PIN to a new one.
     * On success, updates local PIN hash to match the new PIN.
     * On failure, returns error without modifying local state.
     */
    suspend fun changePin(oldPin: String, newPin: String): Result<Unit> {
        val response = changePinRepository.changePin(oldPin, newPin)

        // Update local MPIN hash on success
        if (response is Result.Success) {
            // The local hash is replaced only after the server accepts the change, so a failed
            // change leaves the stored hash matching the old PIN.
            val newPinHash = MpinHasher.hash(newPin)
            OfflineModeManager.preferences.edit {
                // Same key as reset and setup, so all three overwrite one stored hash.
                putString("OfflineModeManager.KEY_MPIN", newPinHash)
            }
        }

        return response
    }
}
