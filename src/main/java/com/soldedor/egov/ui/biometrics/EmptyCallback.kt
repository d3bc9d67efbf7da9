/*
 * A shared singleton no-argument callback whose invocation does nothing at all.
 */
package com.soldedor.egov.ui.biometrics

internal object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
