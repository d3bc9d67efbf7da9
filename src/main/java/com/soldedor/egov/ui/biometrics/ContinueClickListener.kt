/*
 * Wraps a no-argument callback as a class that forwards each call unchanged.
 */
package com.soldedor.egov.ui.biometrics

internal class ContinueClickListener(val onContinue: () -> Unit) : () -> Unit {
    override fun invoke() = onContinue()
}
