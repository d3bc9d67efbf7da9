package goid

import db.GoIdRepository

// The digital IDs the GoID manager holds on this device, for the offline screen.
class GetGoIdDigitalIdUseCase(
    val repository: GoIdRepository
)
