package com.soldedor.egov.ui.digitalid.online.components.tinid.landscape

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import y1.v_2

/**
 * Rotation layer for the back content box. It always passes 90.0F, the same value the front layer
 * uses.
 */
internal object BackIdContentGraphicsLayer : Lambda<Unit>(1), Function1<v_2, Unit> {
    override fun invoke(graphicsLayer: v_2): Unit {
        graphicsLayer.h(90.0F)
    }
}
