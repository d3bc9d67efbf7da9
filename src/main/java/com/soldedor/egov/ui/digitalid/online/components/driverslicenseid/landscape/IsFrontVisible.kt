package com.soldedor.egov.ui.digitalid.online.components.driverslicenseid.landscape

import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

// Derived-state calculation: the front side is visible while the flip angle is below 90 degrees.
internal class IsFrontVisible(private val rotateCardY: State<Float>) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        // An angle of exactly 90 already counts as the back, so the sides swap while the card is
        // edge-on.
        return rotateCardY.value < 90f
    }
}
