/*
 * Stores the new container size and, only when it has real dimensions, snaps the bubble to its
 * default spot, which discards any earlier drag position.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

// Records the measured container size and places the chat bubble near its bottom-right corner.
internal suspend fun settleDraggingOffsets(
    size: IntSize,
    offsetDraggingX: Animatable<Float, AnimationVector1D>,
    offsetDraggingY: Animatable<Float, AnimationVector1D>,
    mainSize: MutableState<IntSize>,
    chatAiSize: MutableState<IntSize>,
) {
    mainSize.value = size
    // A size of zero in either dimension stores the value but leaves the bubble where it is.
    if (mainSize.value.width > 0 && mainSize.value.height > 0) {
        // For a 1080 by 2000 container and a 160 by 160 bubble, X becomes 896 and Y becomes 1590.
        // If the bubble has not been measured yet, its size reads as zero.
        offsetDraggingX.snapTo(mainSize.value.width - (chatAiSize.value.width + 24f))
        offsetDraggingY.snapTo(mainSize.value.height - (chatAiSize.value.height + 250f))
    }
}
