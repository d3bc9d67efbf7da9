/*
 * After a drag ends, the bubble is animated horizontally to whichever side of the container's free
 * width it was released on.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

// Moves the bubble to the nearer horizontal edge once a drag ends.
internal suspend fun snapDraggingXIntoBounds(
    pointerScope: PointerInputScope,
    offsetDraggingX: Animatable<Float, AnimationVector1D>,
    mainSize: MutableState<IntSize>,
) {
    // This uses integer division. With a width of 1080 and a bubble 160 wide, the center is 460,
    // so X = 500 animates to 920 and X = 400 animates to 0. X exactly at the center does not move.
    val center = (mainSize.value.width - pointerScope.size.width) / 2
    if (offsetDraggingX.value > center) {
        offsetDraggingX.animateTo(mainSize.value.width.toFloat() - pointerScope.size.width)
    }
    if (offsetDraggingX.value < center) {
        offsetDraggingX.animateTo(0f)
    }
}
