package digitalid

import identity.DigitalIdRepository

class DigitalIdStatusUseCase(
    private val  digitalIdRepository: DigitalIdRepository
) {}
