package digitalid

import identity.DigitalIdRepository

class SaveDigitalIdUseCase(
    private val digitalIdRepository: DigitalIdRepository
) {}
