package usecase

import jb.KycRepository

/** The kinds of valid ID the user may present. */
class GetFilteredRequiredIdTypesUseCase(val repository: KycRepository)
