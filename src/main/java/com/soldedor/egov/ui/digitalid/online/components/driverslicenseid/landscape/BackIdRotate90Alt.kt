package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

// Second graphics layer block used in BackIdContent that turns the content by 90 degrees.
internal object BackIdRotate90Alt : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Sets the same 90-degree turn as BackIdRotate90, in degrees about the viewer-facing axis.
        graphicsLayer.rotationZ = 90f
    }
}
