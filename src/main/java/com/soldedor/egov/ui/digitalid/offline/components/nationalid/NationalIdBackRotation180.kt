/*
 * Graphics-layer block that turns the layer 180 degrees about its vertical Y axis, so it faces
 * backward.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.ui.graphics.GraphicsLayerScope

private object NationalIdBackRotation180 : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationY = 180.0f
    }
}
