/*
 * Events NominateNewPinViewModel emits through its shared flow.
 */
package com.soldedor.egov.ui.changepin.newpin

/** What the new-PIN screen does next. */
sealed class NominateNewPinState {
    data class ToastMessage(val message: String) : NominateNewPinState()
    /**
     * Emitted true before the change request and false after it returns.
     */
    data class Loading(val isLoading: Boolean) : NominateNewPinState()
    object Success : NominateNewPinState()
    object PinOperationEntry : NominateNewPinState()
}
