package app.session

import app.sessions.SessionManager

/**
 * Holds the SessionManager it is given and adds no behaviour.
 */
class SessionProvider(val sessionManager: SessionManager)
