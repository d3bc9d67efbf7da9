/*
 * Passes the checked state, the change callback and the modifier straight to the Material 3
 * Checkbox, so the caller owns the state and must update checked in onCheckedChange.
 */
package com.soldedor.egov.ui.components

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's check box.
 */
@Composable
fun DefaultCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)
}
