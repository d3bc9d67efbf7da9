package td

import db.GoIdRepository

/**
 * Removes the GoID credentials this device holds; its callers go through [repository] directly.
 */
class GoIdDeleteUseCase(val repository: GoIdRepository)
