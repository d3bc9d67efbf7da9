/*
 * Forwards each switch toggle's new Boolean value unchanged to the wrapped callback.
 */
package com.soldedor.egov.ui.biometrics

internal class EnabledSwitchListener(val onSwitchChanged: (Boolean) -> Unit): (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = onSwitchChanged(enabled)
}
