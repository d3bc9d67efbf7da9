/*
 * Holds a private DigitalIdRepository and declares no methods of its own.
 */
package digitalid

import repository.DigitalIdRepository

class ClearDigitalIdUseCase (
    private val digitalIdRepository: DigitalIdRepository
) {}
