/*
 * Graphics-layer block that rotates the layer a quarter turn clockwise about its Z axis.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object FrontIdRotate90 : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope): Unit =
        graphicsLayer.run { rotationZ = 90f }
}
