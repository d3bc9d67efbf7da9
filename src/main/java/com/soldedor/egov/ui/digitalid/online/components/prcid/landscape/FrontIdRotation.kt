/*
 * Graphics-layer block that turns the layer 90 degrees in the screen plane. It holds no state, so
 * a single object suffices.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

private object FrontIdRotation : (GraphicsLayerScope) -> Unit {
    override fun invoke(
        graphicsLayer: GraphicsLayerScope,
    ) {
        graphicsLayer.rotationZ = 90f
    }
}
