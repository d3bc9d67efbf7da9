package passport

import repository.PassportRepository

/**
 * Gives access to the passport details; callers read them through passportRepository.
 */
class GetPassportDetailsUseCase(val passportRepository: PassportRepository)
