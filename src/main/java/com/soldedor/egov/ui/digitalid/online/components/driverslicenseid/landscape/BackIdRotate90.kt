package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

// Graphics layer block used in BackIdContent that turns the content by 90 degrees.
internal object BackIdRotate90 : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Quarter turn in degrees about the axis facing the viewer.
        graphicsLayer.rotationZ = 90f
    }
}
