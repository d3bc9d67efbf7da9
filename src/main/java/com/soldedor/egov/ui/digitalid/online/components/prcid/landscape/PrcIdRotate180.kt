package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import y1.GraphicsLayerScope

private object PrcIdRotate180 : (GraphicsLayerScope) -> Unit {
    /**
     * Passes a fixed 180f to the layer; only the back side uses it.
     */
    override fun invoke(
        graphicsLayer: GraphicsLayerScope,
    ) {
        graphicsLayer.d(180f)
    }
}
