/*
 * Saves a new session by handing it to the session manager, storing its token and the current time
 * as the last login, and then starting the session checker worker.
 */
package com.soldedor.egov.domain.session

import com.soldedor.egov.data.repository.store.SessionDataStore
import com.soldedor.egov.worker.session.SessionCheckerWorker
import java.util.Date
import session.SessionData
import session.SessionManager

class SaveSessionUseCase(
    private val sessionDataStore: SessionDataStore,
    private val sessionManager: SessionManager
) {
    suspend fun saveSession(session: SessionData) {
        sessionManager.saveSession(session)
        sessionDataStore.setSessionToken(session.token)
        sessionDataStore.setLastLoggedInValue(Date().time)
        // This runs last, so the worker is started only after the token and login time have been
        // written.
        SessionCheckerWorker.start(sessionDataStore.context)
    }
}
