package vd

import jb.KycRepository

/** One country of the stored country list, by its id. */
class GetCountryByIdUseCase(private val repository: KycRepository) {
    suspend fun execute(id: Int) = repository.getCountry(id)
}
