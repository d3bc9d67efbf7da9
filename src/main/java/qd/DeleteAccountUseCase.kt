package qd

import deactivate.DeactivateAccountRepository

/**
 * Closes the signed-in account; its callers go through [repository] directly.
 */
class DeleteAccountUseCase(val repository: DeactivateAccountRepository)
