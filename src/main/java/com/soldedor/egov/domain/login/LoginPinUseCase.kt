package com.soldedor.egov.domain.login

import account.AccountRepository
import androidx.core.content.edit
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.session.SaveSessionUseCase
import com.google.android.gms.internal.firebase_auth_api.kc_2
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
        return when (val response = accountRepository.loginPin(mobile, pin)) {
            is Result.Success -> {
                // Keep the transformed PIN for offline mode
                val mpin = MpinHasher.hash(pin)
                val sharedPreferences = kc_2.b
                sharedPreferences.edit {
                    putString("OfflineModeManager.KEY_MPIN", mpin)
                }

                saveSessionUseCase.saveSession(SessionData(token = response.data.token, isPinUser = true))
                sessionManager.setMobileNumber(mobile)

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
