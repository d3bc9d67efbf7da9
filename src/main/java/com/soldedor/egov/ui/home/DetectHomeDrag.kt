/*
 * Installs drag handling on the bubble's pointer area and suspends while that gesture detection
 * runs. Each drag delta moves both axes within the container's bounds. Releasing the drag only
 * settles the horizontal position, so the bubble stays at whatever height it was dropped. Both
 * handlers share the same Animatables and container size, so they move the same bubble.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

internal suspend fun detectHomeDrag(
    scope: CoroutineScope,
    pointerScope: PointerInputScope,
    offsetDraggingX: Animatable<Float, AnimationVector1D>,
    offsetDraggingY: Animatable<Float, AnimationVector1D>,
    mainSize: MutableState<IntSize>,
) {
    pointerScope.detectDragGestures(
        onDragEnd = HomeContentDragEndHandler(scope, pointerScope, offsetDraggingX, mainSize),
        onDrag = HomeContentDragChange(scope, pointerScope, offsetDraggingX, offsetDraggingY, mainSize),
    )
}
