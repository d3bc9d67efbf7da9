/*
 * Holds a SessionManager as a public property and declares nothing else.
 */
package app.session

import session.SessionManager

class SessionProvider(val sessionManager: SessionManager)
