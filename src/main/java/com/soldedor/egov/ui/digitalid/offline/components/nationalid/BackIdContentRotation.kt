/*
 * Turns a graphics layer 90 degrees; BackIdContentLambda applies it to the card's back content.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object BackIdContentRotation : (GraphicsLayerScope) -> Unit {
    override fun invoke(it: GraphicsLayerScope) {
        it.rotationZ = 90f
    }
}
