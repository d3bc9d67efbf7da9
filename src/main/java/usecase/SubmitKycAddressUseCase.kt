package usecase

import jb.KycRepository

/** Submits the address the user gave for KYC. */
class SubmitKycAddressUseCase(val repository: KycRepository)
