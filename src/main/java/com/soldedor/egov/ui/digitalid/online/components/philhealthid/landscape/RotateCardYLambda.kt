/*
 * Sets a graphics layer's Y rotation from the current State value on each call.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class RotateCardYLambda(
    private val rotateCardY: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationY = rotateCardY.value
        // The camera distance scales with density, e.g. 12 × 2.0 = 24 on a density-2 screen, which
        // keeps the 3D perspective similar across screens.
        graphicsLayer.cameraDistance = 12f * graphicsLayer.density
    }
}
