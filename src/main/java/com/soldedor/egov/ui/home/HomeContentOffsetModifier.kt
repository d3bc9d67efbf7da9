/*
 * Converts the two drag Animatables into a whole-pixel offset, reading their current values each
 * time it is invoked.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class HomeContentOffsetModifier(
    private val offsetDraggingX: Animatable<Float, AnimationVector1D>,
    private val offsetDraggingY: Animatable<Float, AnimationVector1D>,
) : (Density) -> IntOffset {
    /**
     * The Density argument is not used. Each value is rounded to the nearest pixel, so 920.4
     * becomes 920 and 920.6 becomes 921.
     */
    override fun invoke(it: Density): IntOffset = IntOffset(
        x = offsetDraggingX.value.roundToInt(),
        y = offsetDraggingY.value.roundToInt(),
    )
}
