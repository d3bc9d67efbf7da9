package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import kotlin.jvm.internal.Lambda

// Click handler that forwards to the close callback.
internal class CloseAction(private val onClose: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Each click calls onClose once and changes no state here.
        onClose()
    }
}
