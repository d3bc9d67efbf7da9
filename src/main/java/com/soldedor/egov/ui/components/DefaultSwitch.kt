/*
 * Forwards all four arguments to the Material Switch. The caller holds the checked state and must
 * change it in onCheckedChange, and a disabled switch ignores taps.
 */
package com.soldedor.egov.ui.components

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The app's on/off switch.
@Composable
fun DefaultSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled
    )
}
