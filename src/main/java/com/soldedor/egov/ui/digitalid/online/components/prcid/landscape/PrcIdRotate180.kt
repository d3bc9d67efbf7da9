/*
 * Graphics-layer block that flips the layer 180 degrees about the Y axis, so its content shows
 * mirrored.
 */
package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object PrcIdRotate180 : (GraphicsLayerScope) -> Unit {
    override fun invoke(
        graphicsLayer: GraphicsLayerScope,
    ) {
        graphicsLayer.rotationY = 180f
    }
}
