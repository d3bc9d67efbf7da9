package com.soldedor.egov.ui.digitalid.online.components.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Displays a stack of items in a card-like format with drag and swipe functionality.
 *
 * @param items The list of items to be displayed.
 * @param modifier The modifier for the entire card stack.
 * @param cardOffset The vertical offset between cards in the stack.
 * @param scaleFactor The scale factor applied to cards in the stack.
 * @param swipeThreshold The maximum vertical drag distance of the top card.
 * @param visibleCards The number of visible cards in the stack.
 * @param childModifier The modifier for a single card.
 * @param onSwipe The callback function triggered when an item is swiped.
 * @param content The composable content for each card in the stack.
 */
@Composable
fun CardStack(
    items: List<DigitalIdEntity>,
    modifier: Modifier = Modifier,
    childModifier: Modifier = Modifier,
    cardOffset: Float = 30f, // Adjust the vertical offset
    scaleFactor: Float = 0.06f, // Default scale factor for cards in the stack
    swipeThreshold: Float = 100f, // Default swipe threshold
    visibleCards: Int = 3, // Default number of visible cards
    onSwipe: (List<DigitalIdEntity>) -> Unit = {}, // Default callback for swipes
    content: @Composable (DigitalIdEntity) -> Unit = {} // Default empty content
) {
    // Not keyed on items, so a new list reaches this state only through the LaunchedEffect below.
    val cards = remember { mutableStateOf(items) } // Mutable state to hold cards
    val isDragged = remember { mutableStateOf(false) } // Track drag state
    // Each initial value is the index-0 case of the lower-card formulas below: offset 0, scale 1
    // and z-index equal to the list size, so the top card starts in the same slot it would take as
    // a lower card.
    val dragOffsetY = remember { Animatable(0 * -cardOffset) } // Animatable for cumulative vertical drag offset
    val dragScale = remember { Animatable(1f - 0 * scaleFactor) } // Animatable for scale
    val dragZIndex = remember {
        // The top card starts with the largest z-index (the size), so it draws above every lower
        // card, which gets size minus its index.
        Animatable(cards.value.size - 0f)
    } // Animatable for z-index
    val dragAlpha = remember { Animatable(1f) } // Animatable for alpha
    val animationSpec = tween<Float>(durationMillis = 100) // Tween animation specification
    val scope = rememberCoroutineScope() // Coroutine scope for animations

    // Update cards state when the input items list changes
    LaunchedEffect(items) {
        // Structural equality keeps a local reorder when the caller passes back a list with the
        // same contents in the same order.
        if (items != cards.value) {
            cards.value = items
            dragZIndex.snapTo(items.size.toFloat())
        }
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        // Cards past visibleCards are never composed. Stacking comes from zIndex, not from
        // composition order.
        cards.value.forEachIndexed { index, card ->
            if (index < visibleCards) { // Show only a limited number of cards
                // Only the top card follows the drag animations
                val isTopCard = index == 0
                // While a swipe animates, lower cards take the slot one step up. With cardOffset
                // 30 and scaleFactor 0.06, index 1 moves from -30 to 0 and from scale 0.94 to 1.
                val adjustedIndex =
                    if (isDragged.value) index - 1 else index // Adjust index during drag
                val offsetY =
                    if (isTopCard) dragOffsetY.value else (adjustedIndex * -cardOffset) // Lower cards are shifted up
                val scale =
                    if (isTopCard) dragScale.value else (1f - (adjustedIndex * scaleFactor)) // Lower cards get smaller
                // With 3 cards, index 1 gets 2 and index 2 gets 1, below the top card's 3.
                val zIndex =
                    if (isTopCard) dragZIndex.value else (cards.value.size.toFloat() - adjustedIndex) // Lower cards are drawn below
                val alpha = if (isTopCard) dragAlpha.value else 1f // Apply alpha only to top card
                Box(
                    modifier = childModifier
                        .offset(y = offsetY.dp)
                        .scale(scale)
                        .zIndex(zIndex)
                        .alpha(alpha)
                        .draggable(
                            state = rememberDraggableState { delta ->
                                // Update cumulative vertical offset, clamped to the swipe threshold
                                val dragOffset = Offset(
                                    0f,
                                    (dragOffsetY.value + delta).coerceIn(-swipeThreshold, swipeThreshold)
                                )
                                // snapTo suspends and the delta callback does not, so each update
                                // is launched. The clamp keeps the total within plus or minus
                                // swipeThreshold, which is 100 by default.
                                scope.launch {
                                    dragOffsetY.snapTo(dragOffset.y)
                                }
                            },
                            orientation = Orientation.Vertical,
                            enabled = isTopCard,
                            onDragStopped = {
                                if (dragOffsetY.value > 0) {
                                    // Swipe down action -> Move the top card to the bottom of the stack
                                    scope.launch {
                                        // Set before the animations so the lower cards move up
                                        // while the top card fades out. Each animateTo suspends
                                        // until it ends, so the three 100 ms tweens run one after
                                        // another, about 300 ms in all.
                                        isDragged.value = true
                                        // Animate the top card towards the bottom of the stack
                                        dragZIndex.animateTo(
                                            targetValue = cards.value.size.toFloat() - (cards.value.lastIndex),
                                            animationSpec = animationSpec
                                        )
                                        // This is the bottom slot's scale. With 3 cards, lastIndex
                                        // is 2, giving 1 - 2 * 0.06 = 0.88. The z-index target
                                        // above is 3 - 2 = 1.
                                        dragScale.animateTo(
                                            targetValue = 1f - (cards.value.lastIndex * scaleFactor), // Scale of the bottom card
                                            animationSpec = animationSpec
                                        )
                                        dragAlpha.animateTo(
                                            targetValue = 0f, // Fade the card out
                                            animationSpec = animationSpec
                                        )
                                        // The card is fully transparent by now, so this jump is
                                        // not seen.
                                        dragOffsetY.snapTo(swipeThreshold) // Instantly move the card to swipe position
                                        val updatedCards = cards.value.toMutableList()
                                        val topCard = updatedCards.removeAt(0) // Remove the top card
                                        updatedCards.add(topCard) // Add it to the end of the list
                                        // This rotates the list forward: [A, B, C] becomes [B, C,
                                        // A].
                                        cards.value = updatedCards // Update state
                                        // The callback receives the reordered list, not the swiped
                                        // card.
                                        onSwipe(cards.value) // Notify if needed
                                        // This restores the index-0 values so the new top card
                                        // appears at rest, and clears isDragged so lower cards
                                        // return to their own slots.
                                        resetAnimations(
                                            scope, dragZIndex, dragScale, scaleFactor,
                                            dragAlpha, dragOffsetY, cardOffset, cards, isDragged
                                        )
                                    }
                                } else if (dragOffsetY.value < 0) {
                                    // Swipe up action -> Move the bottom card to the top of the stack
                                    scope.launch {
                                        // The current top card plays the same fade-out as a
                                        // downward swipe before the bottom card is moved to the
                                        // front.
                                        isDragged.value = true
                                        // Animate the top card towards the bottom of the stack
                                        dragZIndex.animateTo(
                                            targetValue = cards.value.size.toFloat() - (cards.value.lastIndex),
                                            animationSpec = animationSpec
                                        )
                                        dragScale.animateTo(
                                            targetValue = 1f - (cards.value.lastIndex * scaleFactor), // Scale of the bottom card
                                            animationSpec = animationSpec
                                        )
                                        dragAlpha.animateTo(
                                            targetValue = 0f, // Fade the card out
                                            animationSpec = animationSpec
                                        )
                                        dragOffsetY.snapTo(swipeThreshold) // Instantly move the card to swipe position
                                        val updatedCards = cards.value.toMutableList()
                                        val bottomCard =
                                            updatedCards.removeAt(updatedCards.lastIndex) // Remove the bottom card
                                        // This rotates the list backward: [A, B, C] becomes [C, A,
                                        // B].
                                        updatedCards.add(0, bottomCard) // Add it to the top of the list
                                        cards.value = updatedCards // Update state
                                        onSwipe(cards.value) // Notify if needed
                                        resetAnimations(
                                            scope, dragZIndex, dragScale, scaleFactor,
                                            dragAlpha, dragOffsetY, cardOffset, cards, isDragged
                                        )
                                    }
                                } else {
                                    // No swipe, reset to original properties
                                    resetAnimations(
                                        scope, dragZIndex, dragScale, scaleFactor,
                                        dragAlpha, dragOffsetY, cardOffset, cards, isDragged
                                    )
                                }
                            }
                        )
                ) {
                    // Custom content to be passed for each card
                    content(card)
                }
            }
        }
    }
}

// Helper function to reset animations
private fun resetAnimations(
    scope: CoroutineScope,
    dragZIndex: Animatable<Float, AnimationVector1D>,
    dragScale: Animatable<Float, AnimationVector1D>,
    scaleFactor: Float,
    dragAlpha: Animatable<Float, AnimationVector1D>,
    dragOffsetY: Animatable<Float, AnimationVector1D>,
    cardOffset: Float,
    cards: MutableState<List<DigitalIdEntity>>,
    isDragged: MutableState<Boolean>,
) {
    // This runs as its own coroutine, so the caller does not wait for the reset.
    scope.launch {
        // These values match the initial values set in CardStack, which are the index-0 slot.
        dragZIndex.snapTo(cards.value.size.toFloat() - 0)
        dragScale.snapTo(1f - (0 * scaleFactor))
        dragAlpha.snapTo(1f)
        dragOffsetY.snapTo(0 * -cardOffset)
        // This is cleared last, so lower cards go back to their own slots only after the top card
        // has been reset.
        isDragged.value = false
    }
}
