/*
 * Rotates a graphics layer 90 degrees about its Z axis, a quarter-turn in the screen plane.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object FrontIdRotation : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.rotationZ = 90f
    }
}
