package usecase

import jb.KycRepository

/** The list the address form offers, fetched fresh. */
class GetProvincesUseCase(val repository: KycRepository) {
    suspend fun execute() = repository.getProvinces(true)
}
