/*
 * Reports whether the card's Y rotation is still below 90 degrees.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.runtime.State

private class IsFrontVisibleLambda(
    private val rotateCardY: State<Float>
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The comparison is strict: 45 gives true, and exactly 90 gives false.
        return rotateCardY.value < 90f
    }
}
