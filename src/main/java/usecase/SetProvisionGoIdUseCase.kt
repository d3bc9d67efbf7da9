package usecase

import db.GoIdRepository

/** Holds the repository through which SetReProvisionWorker re-provisions the GoID credential. */
class SetProvisionGoIdUseCase(val repository: GoIdRepository)
