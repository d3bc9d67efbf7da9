/*
 * Keeps a change-PIN repository privately but exposes no members that use it.
 */
package pin

import changepin.ChangePinRepository

class ChangePinUseCase2 (
    private val changePinRepository: ChangePinRepository
)
