package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block for the card in SeniorCitizenIdLandscapeContent, driven by the rotateCardY state
 */
internal class SeniorCitizenIdCardRotationLayer(
    private val rotateCardY: State<Float>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        val currentRotation = rotateCardY.value
        layer.rotationY = currentRotation
        // The 12f is scaled by layer density, so it follows screen density rather than raw pixels:
        // at density 2.5 it gives 30.
        layer.cameraDistance = 12f * layer.density
    }
}
