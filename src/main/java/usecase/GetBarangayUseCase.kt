package usecase

import jb.KycRepository

/** The barangays of a municipality, for the address form. */
class GetBarangayUseCase(val repository: KycRepository)
