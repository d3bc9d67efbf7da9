/*
 * Wraps content in MaterialTheme with its default colors, typography and shapes.
 */
package com.soldedor.egov.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Compose theme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
