/*
 * Turns the layer 90 degrees about the Z axis, putting the card on its side.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object FrontIdContentRotation : (GraphicsLayerScope) -> Unit {
    override fun invoke(gL: GraphicsLayerScope) {
        gL.rotationZ = 90f
    }
}
