package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.t
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultLabel
import com.google.android.gms.internal.firebase_auth_api.g8_2
import egov.app.R
import theme.ColorPalette
import u0.x_2
import x2.p_2

@Composable
fun x_2.ComposableSingletonsTranslatorContentKt2() {
    Row(
        modifier = Modifier.h(1.0f),
        verticalAlignment = Alignment.k,
        horizontalArrangement = Arrangement.f
    ) {
        // Tinted with the label's buttonContentColor so icon and text match. It has no content
        // description because the "Camera" label names the action.
        Image(
            painter = painterResource(id = R.drawable.ic_scan_camera),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.buttonContentColor)
        )
        g8_2.d(Modifier.t(8.dp))
        // A hard-coded English literal rather than a string resource, so it is not localised.
        DefaultLabel(
            text = "Camera",
            color = ColorPalette.buttonContentColor,
            fontWeight = p_2.n
        )
    }
}
