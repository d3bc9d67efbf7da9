/*
 * Draws a row with a plus icon, an 8 dp gap and the label "New translation" in the button content
 * colour at medium weight, with its items centred vertically.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultLabel
import theme.ColorPalette
import androidx.compose.ui.text.font.FontWeight

/**
 * Because it is declared on RowScope, it can only be called where a RowScope receiver exists, such
 * as another Row; the receiver itself is not used.
 */
@Composable
fun RowScope.ComposableSingletonsTranslatorContentKt1() {
    // Without fillMaxWidth this Row wraps its content, so Arrangement.Center has no spare width to
    // share out, and the enclosing layout decides where the row sits.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // A null contentDescription marks the icon as decorative, so the label carries the
        // meaning.
        Image(imageVector = Icons.Filled.Add, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        DefaultLabel(
            text = "New translation",
            color = ColorPalette.buttonContentColor,
            fontWeight = FontWeight.Medium
        )
    }
}
