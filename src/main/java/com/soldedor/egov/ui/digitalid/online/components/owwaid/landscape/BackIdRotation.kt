/*
 * Turns a graphics layer 180 degrees around its vertical axis; OwwaBackClickableContent applies it
 * to the back content.
 */
package com.soldedor.egov.ui.digitalid.online.components.owwaid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object BackIdRotation : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.rotationY = 180f
    }
}
