package usecase

import db.GoIdRepository

/**
 * Tells the server that the ID transfer with this provision code finished on the phone.
 */
class GoIdCallbackProvisionUseCase(val repository: GoIdRepository) {
    suspend operator fun invoke(pc: String) = repository.fetchRemoteValue(pc)
}
