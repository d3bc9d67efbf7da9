/*
 * Draws one bold, full-width section heading with the same 20dp side inset as the municipality
 * rows.
 */
package com.soldedor.egov.ui.services.search.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette

/** The letter that heads a group of municipalities. */
@Composable
fun HeaderContainer(key: String) {
    // The key is shown exactly as given. The 8dp vertical padding still applies when the key is
    // empty.
    DefaultLabel(
        text = key,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        color = ColorPalette.titleText,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    )
}
