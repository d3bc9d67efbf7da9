/*
 * Draws the fixed title and explanatory sentence at the top of the notification settings screen,
 * and takes no parameters. It uses the same 20.dp side padding as the setting rows, so the heading
 * lines up with their text.
 */
package com.soldedor.egov.ui.notifications.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun renderHeaderContainer() {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        DefaultLabel(
            text = "Notifications",
            color = Color(0xFF171721),
            fontSize = 25.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.36.sp
        )
        // No fontSize is passed here, so this line uses whatever default size DefaultLabel
        // applies.
        DefaultLabel(
            text = "Customize your notification settings to control what alerts you receive.",
            color = Color(0xFF606774),
            letterSpacing = (-0.41).sp
        )
    }
}
