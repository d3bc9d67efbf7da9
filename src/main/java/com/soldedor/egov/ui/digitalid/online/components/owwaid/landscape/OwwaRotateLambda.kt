/*
 * Drives the card flip by copying the rotation state into rotationY each time the layer block
 * runs.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class OwwaRotateLambda(
    private val rotateCardY: androidx.compose.runtime.State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.rotationY = rotateCardY.value
        // Camera distance grows with screen density; at density 3.0 it is 36.
        graphicsLayerScope.cameraDistance = 12f * graphicsLayerScope.density
    }
}
