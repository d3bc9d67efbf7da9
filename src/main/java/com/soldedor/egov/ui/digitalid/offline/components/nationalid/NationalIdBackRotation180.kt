package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import y1.GraphicsLayerScope

/**
 * Applied as a graphics-layer block with a fixed 180, not read from state.
 */
private object NationalIdBackRotation180 : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.d(180.0f)
    }
}
