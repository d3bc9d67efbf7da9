package services

import repository.SubServiceRepository

/**
 * The sub-services of one eGov service; callers read them through subServiceRepository.
 */
class GetSubServicesUseCase(val subServiceRepository: SubServiceRepository)
