package com.soldedor.egov.util.composable

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow

/** What is being dragged: where it started, how far it moved, and the item it carries. */
internal class DragTargetInfo {
    var isDragging: Boolean by mutableStateOf(false)
    var dragPosition by mutableStateOf(Offset.Zero)
    var dragOffset by mutableStateOf(Offset.Zero)
    var dataToDrop by mutableStateOf<Any?>(null)
}

internal val LocalDragTargetInfo = staticCompositionLocalOf { DragTargetInfo() }

/** The area inside which DragTargets can be long-pressed and dragged onto DropTargets. */
@Composable
fun LongPressDraggable(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val state = remember { DragTargetInfo() }
    CompositionLocalProvider(LocalDragTargetInfo provides state) {
        Box(modifier = modifier.fillMaxSize()) {
            content()
        }
    }
}

/** An item that a long press picks up; while dragged it follows the finger and carries dataToDrop. */
@Composable
fun <T> DragTarget(
    modifier: Modifier,
    dataToDrop: T,
    content: @Composable () -> Unit
) {
    var currentPosition by remember { mutableStateOf(Offset.Zero) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val state = LocalDragTargetInfo.current
    Box(
        modifier = modifier
            .onGloballyPositioned { currentPosition = it.positionInWindow() }
            .graphicsLayer { translationX = offset.x; translationY = offset.y }
            .pointerInput(dataToDrop) {
                detectDragGesturesAfterLongPress(
                    onDragStart = { start ->
                        state.dataToDrop = dataToDrop
                        state.isDragging = true
                        state.dragPosition = currentPosition + start
                        state.dragOffset = Offset.Zero
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        offset += dragAmount
                        state.dragOffset += dragAmount
                    },
                    onDragEnd = {
                        // The drop position stays in state so the DropTarget under it can take the item.
                        state.isDragging = false
                        offset = Offset.Zero
                    },
                    onDragCancel = {
                        state.isDragging = false
                        state.dataToDrop = null
                        offset = Offset.Zero
                        state.dragOffset = Offset.Zero
                    }
                )
            }
    ) {
        content()
    }
}

/**
 * A place to drop a dragged item: content learns whether the drag is over it (isInBound) and,
 * once the drag ends over it, the dropped item (null otherwise).
 */
@Composable
fun <T> DropTarget(
    modifier: Modifier,
    content: @Composable BoxScope.(isInBound: Boolean, data: T?) -> Unit
) {
    val dragInfo = LocalDragTargetInfo.current
    val dragPosition = dragInfo.dragPosition
    val dragOffset = dragInfo.dragOffset
    var isCurrentDropTarget by remember { mutableStateOf(false) }
    var bounds by remember { mutableStateOf(Rect.Zero) }
    Box(
        modifier = modifier.onGloballyPositioned {
            bounds = it.boundsInWindow()
        }
    ) {
        val over = bounds.contains(dragPosition + dragOffset)
        isCurrentDropTarget = dragInfo.isDragging && over
        // Dropped here: the drag ended over this target with an item still held.
        val dropped = !dragInfo.isDragging && over && dragInfo.dataToDrop != null
        @Suppress("UNCHECKED_CAST")
        val data = if (dropped) dragInfo.dataToDrop as T? else null
        content(dropped || isCurrentDropTarget, data)
        if (dropped) {
            // Handed over once: the next composition sees no item.
            SideEffect { dragInfo.dataToDrop = null }
        }
    }
}
