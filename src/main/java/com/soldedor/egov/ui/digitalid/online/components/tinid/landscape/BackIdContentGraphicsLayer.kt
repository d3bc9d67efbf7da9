/*
 * Sets the Z rotation of any graphics layer it receives to 90 degrees, a quarter turn about the
 * layer's transform origin.
 */
package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.graphics.GraphicsLayerScope

internal object BackIdContentGraphicsLayer : Lambda<Unit>(1), Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope): Unit {
        graphicsLayer.rotationZ = 90.0F
    }
}
