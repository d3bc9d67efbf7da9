/*
 * Turns each drag delta into a new bubble position that stays inside the container, then applies
 * it in a coroutine because snapping suspends.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeContentDragChange(
    private val scope: CoroutineScope,
    private val pointerScope: PointerInputScope,
    private val offsetDraggingX: Animatable<Float, AnimationVector1D>,
    private val offsetDraggingY: Animatable<Float, AnimationVector1D>,
    private val mainSize: MutableState<IntSize>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // X is kept between 0 and the container width minus the bubble width. For example, with a
        // width of 1080, a bubble 160 wide, X at 900 and a delta of 50, the sum 950 is clamped to
        // 920.
        val dragOffsetX = (offsetDraggingX.value + dragAmount.x)
            .coerceIn(0f, mainSize.value.width.toFloat() - pointerScope.size.width)
        // Y keeps a 125 px strip free below the bubble. With a height of 2000 and a bubble 160
        // tall, the limit is 1715. The container must be large enough for these limits to stay at
        // or above zero, because coerceIn rejects a range whose maximum is below its minimum.
        val dragOffsetY = (offsetDraggingY.value + dragAmount.y)
            .coerceIn(0f, mainSize.value.height - (pointerScope.size.height + 125f))
        scope.launch { animateDraggedOffsets(offsetDraggingX, dragOffsetX, offsetDraggingY, dragOffsetY) }
    }
}
