/*
 * Draws the deactivate list's bold title as one full-width label.
 */
package com.soldedor.egov.ui.deactivate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel

/**
 * Title row of the deactivate list.
 */
@Composable
internal fun DeactivateHeaderItem() {
    // The 20 dp side padding matches the intro line under it. The 24 dp top gap separates the
    // title from the top edge of the list.
    DefaultLabel(
        text = "Delete Account",
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 24.dp),
        color = Color(0xFF1B1B1B),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )
}
