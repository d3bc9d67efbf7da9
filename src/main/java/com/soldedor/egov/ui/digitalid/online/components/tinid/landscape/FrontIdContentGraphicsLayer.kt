package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.graphics.GraphicsLayerScope as v_2

/**
 * Rotation layer for the front content box. It always passes 90.0F, matching the back layer.
 */
internal object FrontIdContentGraphicsLayer : Lambda<Unit>(1), Function1<v_2, Unit> {
    override fun invoke(graphicsLayer: v_2): Unit {
        graphicsLayer.rotationZ = 90.0F

    }
}
