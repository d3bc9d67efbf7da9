package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import y1.GraphicsLayerScope

private object FrontIdRotation : (GraphicsLayerScope) -> Unit {
    /**
     * Passes a fixed 90f to the layer on every call; nothing here varies it.
     */
    override fun invoke(
        graphicsLayer: GraphicsLayerScope,
    ) {
        graphicsLayer.h(90f)
    }
}
