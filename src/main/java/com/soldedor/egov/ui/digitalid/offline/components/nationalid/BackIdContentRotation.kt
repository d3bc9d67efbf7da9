package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import androidx.compose.ui.graphics.GraphicsLayerScope as v_2

/**
 * Shared stateless object, so every composition passes the same instance to s_2.i with the fixed
 * 90f argument.
 */
internal object BackIdContentRotation : (v_2) -> Unit {
    override fun invoke(it: v_2) {
        it.rotationZ = 90f
    }
}
