/*
 * Exposes its DigitalIdRepository as a public property and declares no methods.
 */
package digitalid

import repository.DigitalIdRepository

class SaveDigitalIdUseCase(
    val digitalIdRepository: DigitalIdRepository
) {}
