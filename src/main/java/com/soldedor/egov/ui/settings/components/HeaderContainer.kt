/*
 * Draws a full-width row, inset 20dp on each side, that holds one line of small grey caption text
 * with the given string.
 */
package com.soldedor.egov.ui.settings.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun HeaderContainer(
    text: String
) {
    // Vertical centering only matters if the row gets taller than its single label.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // Colour, size and weight are fixed, so callers can change only the text; the negative
        // letter spacing tightens the characters slightly.
        DefaultLabel(
            text = text,
            color = Color(0xFFAFAFAF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (-0.08).sp
        )
    }
}
