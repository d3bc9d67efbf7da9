/*
 * Turns the card about Y by the state's angle, which is read when the layer block runs.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class PrcIdRotateLayer(
    private val rotateCardY: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(
        graphicsLayer: GraphicsLayerScope,
    ) {
        graphicsLayer.rotationY = rotateCardY.value
        // The distance is 12 times density, e.g. 36 at density 3, which keeps the perspective mild
        // as the card turns.
        graphicsLayer.cameraDistance = graphicsLayer.density * 12f
    }
}
