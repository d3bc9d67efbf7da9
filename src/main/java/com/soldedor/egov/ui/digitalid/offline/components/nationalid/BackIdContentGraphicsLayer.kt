/*
 * Sets the layer's Z rotation to 90 degrees, turning the card's back content clockwise around its
 * centre.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object BackIdContentGraphicsLayer : (GraphicsLayerScope) -> Unit {
	override fun invoke(graphicsLayer: GraphicsLayerScope) {
		graphicsLayer.rotationZ = 90f
	}
}
