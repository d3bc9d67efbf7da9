/*
 * Draws a full-width section heading: a row inset 20dp on each side that holds one small gray
 * label with the given text, centered vertically.
 */
package com.soldedor.egov.ui.account.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun HeaderContainer(
    text: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        // Letter spacing is in em, so it scales with the font size: -0.08em at 12sp tightens each
        // gap by about 0.96sp.
        DefaultLabel(
            text = text,
            color = Color(0xFFAFAFAF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.08).em
        )
    }

}
