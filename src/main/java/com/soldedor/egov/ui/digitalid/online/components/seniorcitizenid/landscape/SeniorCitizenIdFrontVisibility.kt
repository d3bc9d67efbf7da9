/*
 * Reports whether the front face should be shown, based on the card's current Y rotation in
 * degrees.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.runtime.State

/**
 * Lambda class for SeniorCitizenIdLandscapeContent composable
 */
internal class SeniorCitizenIdFrontVisibility(
    private val rotateCardY: State<Float>
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // The comparison is strict. For example, 45 gives true, while both 90 and 135 give false,
        // so the front is treated as hidden from the edge-on angle onwards.
        return rotateCardY.value < 90f
    }
}
