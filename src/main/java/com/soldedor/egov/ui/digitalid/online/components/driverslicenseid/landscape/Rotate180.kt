package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

// Graphics layer block that turns the back side around so it reads correctly after the flip.
internal object Rotate180 : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // 180 degrees about the vertical axis mirrors the content horizontally.
        graphicsLayer.rotationY = 180f
    }
}
