package com.soldedor.egov.ui.digitalid.online.components.prcid.landscape

import i1.State
import y1.GraphicsLayerScope

private class PrcIdRotateLayer(
    private val rotateCardY: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(
        graphicsLayer: GraphicsLayerScope,
    ) {
        graphicsLayer.d(
            rotateCardY.value,
        )
        // Multiplying by density turns 12 into pixels, for example 36f at density 3.
        graphicsLayer.u(graphicsLayer.density * 12f)
    }
}
