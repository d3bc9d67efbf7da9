package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import y1.GraphicsLayerScope

/**
 * Applied as a graphics-layer block with a fixed 90, not read from state.
 */
private object NationalIdFrontRotation90 : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.h(90.0f)
    }
}
