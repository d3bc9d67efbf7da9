package pin

import datasource.ProfileDataSource

/**
 * Checks the signed-in user's MPIN with the server; its callers go through [repository] directly.
 */
class CheckPinUseCase(val repository: ProfileDataSource)
