/*
 * Wraps a private DigitalIdRepository; the class body declares no members.
 */
package digitalid

import repository.DigitalIdRepository

class DigitalIdStatusUseCase(
    private val  digitalIdRepository: DigitalIdRepository
) {}
