/*
 * Events the change-PIN view model emits; PinStateCollector handles each subtype in its own
 * branch.
 */
package com.soldedor.egov.ui.changepin

import androidx.annotation.Keep

@Keep
sealed class ChangePinState {

    object ValidateCurrentPin : ChangePinState()

    data class HasLoading(val isLoading: Boolean) : ChangePinState()

    data class Error(val message: String) : ChangePinState()

    object NavigateToNominate : ChangePinState()
}
