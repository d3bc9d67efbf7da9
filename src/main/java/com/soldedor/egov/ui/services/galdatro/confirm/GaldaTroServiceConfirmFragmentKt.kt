/*
 * Defines composable row content with a RowScope receiver that centers a tinted camera icon beside
 * a retake-photo label. The icon and the label share one palette content color, so they match.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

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
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.ColorPalette

private val composableLambda: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SrcIn blending keeps the drawable's shape from its alpha and replaces its colors with
        // the palette color. With a null content description, accessibility services rely on the
        // text label beside it.
        Image(
            painter = painterResource(id = R.drawable.ic_scan_camera),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = ColorPalette.buttonContent,
                blendMode = BlendMode.SrcIn
            )
        )

        // A fixed 8 dp gap separates the icon from the label.
        Spacer(Modifier.width(8.dp))

        DefaultLabel(
            text = stringResource(R.string.e_travel_retake_photo),
            color = ColorPalette.buttonContent,
            fontWeight = FontWeight.Medium
        )
    }
}
