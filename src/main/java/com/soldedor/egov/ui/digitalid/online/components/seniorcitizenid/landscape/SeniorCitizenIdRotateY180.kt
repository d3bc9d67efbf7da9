/*
 * Graphics-layer block that sets a layer's Y rotation to 180 degrees.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Lambda class for SeniorCitizenIdLandscapeContent composable
 */
internal object SeniorCitizenIdRotateY180 : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        // This mirrors the layer. Combined with the card-level rotationY of 180, the total turn is
        // 360, so the back content reads the right way round.
        layer.rotationY = 180f
    }
}
