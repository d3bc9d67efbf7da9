package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.runtime.State

// The front side stays visible while the card has turned less than 90 degrees.
private class PrcIdFrontVisible(
    private val rotateCardY: State<Float>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The check is strict, so exactly 90f already counts as hidden.
        return rotateCardY.value < 90f
    }
}
