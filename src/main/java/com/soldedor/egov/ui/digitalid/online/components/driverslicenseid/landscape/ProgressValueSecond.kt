/*
 * Exposes a FloatState as a function returning its value.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.FloatState

internal class ProgressValueSecond(
    private val progress: FloatState
) : () -> Float {
    /**
     * Reads the state on every call instead of capturing one value.
     */
    override fun invoke(): Float = progress.value
}
