/*
 * Graphics-layer block that turns the layer half a turn about its vertical axis, showing its
 * mirror.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object NationalIdFlipRotate180 : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope): Unit =
        graphicsLayer.run { rotationY = 180f }
}
