package usecase

import jb.KycRepository

/** The list the address form offers, fetched fresh. */
class GetCountryUseCase(val repository: KycRepository) {
    suspend fun execute() = repository.getCountries(true)
}
