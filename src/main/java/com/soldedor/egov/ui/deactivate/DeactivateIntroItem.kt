package com.soldedor.egov.ui.deactivate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultLabel

/**
 * Line under the title that asks for the reason and the message below it.
 */
@Composable
internal fun DeactivateIntroItem() {
    DefaultLabel(
        text = "Please tell us why you are leaving.",
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 8.dp),
        color = Color(0xFF606774)
    )
}
