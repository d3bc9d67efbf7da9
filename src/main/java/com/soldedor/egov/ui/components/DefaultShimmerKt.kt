/*
 * Wraps the accompanist placeholder modifier with a shimmer highlight and app defaults. Callers
 * can toggle a skeleton look over any content with the single visible flag, while colour, shape
 * and every animation spec stay open to override.
 */
package com.soldedor.egov.ui.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * With the defaults the placeholder is a flat colour block with square corners and a white
 * shimmer. Setting visible to true covers the content; setting it false fades back to the content
 * using the spring specs.
 */
fun Modifier.shimmer(
    visible: Boolean,
    color: Color = Color(0xFFEDEDED),
    shape: Shape = RoundedCornerShape(0.dp),
    highlightColor: Color = Color.White,
    animationSpec: InfiniteRepeatableSpec<Float> = PlaceholderDefaults.shimmerAnimationSpec,
    progressForMaxAlpha: Float = 0.6f,
    placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
    contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },

    ): Modifier {
    // Only the shimmer highlight is built here; every other argument passes straight through to
    // placeholder.
    return this.placeholder(
        visible = visible,
        color = color,
        shape = shape,
        highlight = PlaceholderHighlight.shimmer(
            highlightColor = highlightColor,
            animationSpec = animationSpec,
            progressForMaxAlpha = progressForMaxAlpha
        ),
        placeholderFadeTransitionSpec = placeholderFadeTransitionSpec,
        contentFadeTransitionSpec = contentFadeTransitionSpec
    )
}
