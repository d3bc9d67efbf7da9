/*
 * Runs when the container size is measured and starts a coroutine that records that size and moves
 * the bubble to its default spot.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeContentSizeListener(
    private val scope: CoroutineScope,
    private val offsetDraggingX: Animatable<Float, AnimationVector1D>,
    private val offsetDraggingY: Animatable<Float, AnimationVector1D>,
    private val mainSize: MutableState<IntSize>,
    private val chatAiSize: MutableState<IntSize>,
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        // A coroutine is needed because settleDraggingOffsets calls the suspending snapTo.
        scope.launch { settleDraggingOffsets(it, offsetDraggingX, offsetDraggingY, mainSize, chatAiSize) }
    }
}
