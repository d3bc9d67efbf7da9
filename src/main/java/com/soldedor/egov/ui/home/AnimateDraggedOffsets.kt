/*
 * Moves the dragged bubble straight to a new offset on both axes, X first and then Y, with no
 * animation between positions.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun animateDraggedOffsets(
    offsetDraggingX: Animatable<Float, AnimationVector1D>,
    dragOffsetX: Float,
    offsetDraggingY: Animatable<Float, AnimationVector1D>,
    dragOffsetY: Float,
) {
    offsetDraggingX.snapTo(dragOffsetX)
    offsetDraggingY.snapTo(dragOffsetY)
}
