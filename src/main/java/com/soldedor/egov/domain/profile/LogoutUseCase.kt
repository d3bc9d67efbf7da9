package com.soldedor.egov.domain.profile

import com.soldedor.egov.data.model.Result
import com.soldedor.egov.data.repository.profile.source.ProfileRemoteDataSource
import session.SessionManager

/**
 * Signs the user out on the server; once it agrees, the session kept on the device ends too.
 */
class LogoutUseCase(
    private val profileDataSource: ProfileRemoteDataSource,
    private val sessionManager: SessionManager
) {
    suspend fun logout(): Result<Unit> = profileDataSource.logout().also {
        if (it is Result.Success) sessionManager.setLoggedOut()
    }
}
