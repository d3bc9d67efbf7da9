/*
 * Applies the animated Y rotation to the layer and scales camera distance by screen density, so
 * the perspective depth looks alike at every density.
 */
package com.soldedor.egov.ui.digitalid.online.components.nationalid.landscape

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class RotateCardYGraphicsLayer(
    private val rotateCardY: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(gL: GraphicsLayerScope) {
        gL.rotationY = rotateCardY.value
        gL.cameraDistance = 12f * gL.density
    }
}
