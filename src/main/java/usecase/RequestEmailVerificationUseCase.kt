package usecase

import jb.KycRepository

/** Sends the e-mail that verifies the user's address. */
class RequestEmailVerificationUseCase(val repository: KycRepository)
