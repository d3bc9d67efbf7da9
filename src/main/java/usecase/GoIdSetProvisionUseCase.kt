package usecase

import db.GoIdRepository

/** Asks the server to set the GoID provision of the signed-in account. */
class GoIdSetProvisionUseCase(val repository: GoIdRepository) {
    suspend operator fun invoke() = repository.fetchRemoteRecord()
}
