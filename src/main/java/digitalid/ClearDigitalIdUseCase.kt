package digitalid

import identity.DigitalIdRepository

class ClearDigitalIdUseCase (
    private val digitalIdRepository: DigitalIdRepository
) {}
