package com.soldedor.egov.util.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A tap target without the ripple, for cards and labels that show their own pressed look.
 */
fun Modifier.appClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/**
 * A tap target over an area (icon or pill) with the platform's ripple.
 */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
