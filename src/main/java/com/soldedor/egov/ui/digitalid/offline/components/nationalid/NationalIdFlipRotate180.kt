package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.ui.graphics.GraphicsLayerScope as v_2

/**
 * Stateless object, so one shared instance serves every caller; the angle is the Float 180f.
 */
internal object NationalIdFlipRotate180 : (v_2) -> Unit {
    override fun invoke(graphicsLayer: v_2): Unit =
        graphicsLayer.run { rotationY = 180f }
}
