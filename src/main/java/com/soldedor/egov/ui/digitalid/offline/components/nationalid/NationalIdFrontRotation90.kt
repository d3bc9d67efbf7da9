/*
 * Graphics-layer block that sets a 90-degree rotation about the Z axis, turning the layer within
 * its plane.
 */
package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.ui.graphics.GraphicsLayerScope

private object NationalIdFrontRotation90 : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = 90.0f
    }
}
