/*
 * Runs when a drag is released and starts the horizontal edge-snap in a coroutine, because the
 * animation suspends and this callback cannot. The vertical offset is left untouched.
 */
package com.soldedor.egov.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeContentDragEndHandler(
    private val scope: CoroutineScope,
    private val pointerScope: PointerInputScope,
    private val offsetDraggingX: Animatable<Float, AnimationVector1D>,
    private val mainSize: MutableState<IntSize>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { snapDraggingXIntoBounds(pointerScope, offsetDraggingX, mainSize) }
    }
}
