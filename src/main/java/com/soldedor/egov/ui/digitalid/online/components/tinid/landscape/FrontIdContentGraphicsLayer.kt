/*
 * Gives any graphics layer it is applied to a 90-degree Z rotation, turning its content a quarter
 * turn about the layer's transform origin.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.graphics.GraphicsLayerScope

internal object FrontIdContentGraphicsLayer : Lambda<Unit>(1), Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope): Unit {
        graphicsLayer.rotationZ = 90.0F

    }
}
