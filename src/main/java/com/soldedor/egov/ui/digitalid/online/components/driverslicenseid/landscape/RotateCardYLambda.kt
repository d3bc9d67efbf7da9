/*
 * Applies the animated flip angle to the card's graphics layer.
 */
package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

// Graphics layer block that applies the animated card flip angle.
internal class RotateCardYLambda(
    private val rotateCardY: State<Float>
) : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The angle is read inside the layer block, so a change only redraws the layer.
        graphicsLayer.rotationY = rotateCardY.value
        // Scaling by density keeps the perspective the same across screens. At density 3 the
        // distance is 36.
        graphicsLayer.cameraDistance = 12f * graphicsLayer.density
    }
}
