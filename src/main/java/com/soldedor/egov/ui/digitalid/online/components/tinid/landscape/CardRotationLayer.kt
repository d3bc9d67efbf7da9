package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Applies the current rotateCardY value as the Y-axis angle in degrees each time the layer is
 * invoked.
 */
internal class CardRotationLayer(
    private val rotateCardY: State<Float>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationY = rotateCardY.value
        // Camera distance scales with density so the 3D flip looks the same on every screen
        graphicsLayer.cameraDistance = 12f * graphicsLayer.density
    }
}
