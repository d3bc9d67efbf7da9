/*
 * Rotates a graphics layer 90 degrees about the Z axis, a quarter turn within the screen plane.
 */
package com.soldedor.egov.ui.digitalid.online.components.philhealthid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

private class FrontIdContentGraphicsLambda : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationZ = 90f
    }
}
