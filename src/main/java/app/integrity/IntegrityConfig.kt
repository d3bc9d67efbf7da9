package app.integrity

import com.google.android.play.core.integrity.IntegrityManager

/**
 * The Play Integrity request settings: the cloud project number and the manager that asks.
 */
class IntegrityConfig(val projectNumber: String, val integrityManager: IntegrityManager)

/**
 * The server's one-time nonce of an integrity request.
 */
class IntegrityRequestData(val nonce: String)
