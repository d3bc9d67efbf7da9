package digitalid

import repository.DigitalIdRepository

class SaveDigitalIdUseCase(
    private val digitalIdRepository: DigitalIdRepository
) {}
