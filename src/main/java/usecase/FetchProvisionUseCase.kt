package usecase

import db.GoIdRepository

/** Fetches the GoID provisions from the server into the local cache and returns the cached list. */
class FetchProvisionUseCase(val repository: GoIdRepository) {
    suspend operator fun invoke() = repository.getProvisions()
}
