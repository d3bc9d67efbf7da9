/*
 * Draws a full-width row that centres a camera icon beside an 8 dp gap and the label "Camera",
 * with both the icon and the label in the button content colour.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.ColorPalette
import androidx.compose.ui.text.font.FontWeight

/**
 * The RowScope receiver restricts calls to places where a row scope exists, though nothing here
 * uses it.
 */
@Composable
fun RowScope.ComposableSingletonsTranslatorContentKt2() {
    // fillMaxWidth(1.0f) takes all offered width, so Arrangement.Center centres the icon and label
    // across it, unlike the wrapping row used for "New translation".
    Row(
        modifier = Modifier.fillMaxWidth(1.0f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The tint filter makes the drawable match the label colour, and a null contentDescription
        // marks it as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_scan_camera),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.buttonContentColor)
        )
        Spacer(Modifier.width(8.dp))
        DefaultLabel(
            text = "Camera",
            color = ColorPalette.buttonContentColor,
            fontWeight = FontWeight.Medium
        )
    }
}
