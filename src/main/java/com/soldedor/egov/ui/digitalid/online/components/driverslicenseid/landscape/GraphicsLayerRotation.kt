package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

// Turns the layer a quarter turn for the landscape card
private object GraphicsLayerRotation : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The value is in degrees, so 90 makes the drawn width and height trade places.
        graphicsLayer.rotationZ = 90f
    }
}
