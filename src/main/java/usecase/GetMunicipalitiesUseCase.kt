package usecase

import jb.KycRepository

/** The municipalities of a province, for the address form. */
class GetMunicipalitiesUseCase(val repository: KycRepository)
