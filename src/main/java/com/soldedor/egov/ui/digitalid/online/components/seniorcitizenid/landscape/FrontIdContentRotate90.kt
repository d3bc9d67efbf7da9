/*
 * Graphics-layer block that turns its layer by 90 degrees about the Z axis.
 */
package com.soldedor.egov.ui.digitalid.online.components.seniorcitizenid.landscape

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block used in FrontIdContent
 */
internal object FrontIdContentRotate90 : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        // It sets only rotationZ, so every other layer property keeps the value already in the
        // scope.
        layer.rotationZ = 90f
    }
}
