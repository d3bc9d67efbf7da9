package usecase

import jb.KycRepository

/** Submits the valid ID the user uploaded for KYC. */
class SubmitValidIdUseCase(val repository: KycRepository)
