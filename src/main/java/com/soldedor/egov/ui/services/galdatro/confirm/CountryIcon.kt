/*
 * Draws the ic_lgu_service_arrow_down drawable tinted with ColorPalette.primary and calls
 * onSelectCountry when it is tapped. The composable holds no state, so each tap goes straight to
 * the caller's handler.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import egov.app.R
import theme.ColorPalette

@Composable
fun CountryIcon(onSelectCountry: () -> Unit) {
    // The SDK_INT cut-off of 29 is the API level where BlendModeColorFilter first appeared.
    // asComposeColorFilter then wraps whichever platform filter was chosen, so Image receives a
    // Compose filter on every API level.
    Image(
        painter = painterResource(R.drawable.ic_lgu_service_arrow_down),
        contentDescription = null,
        modifier = Modifier.clickable { onSelectCountry() },
        colorFilter = (
            // Source-in tint filter; older platforms fall back to a PorterDuff filter.
            if (Build.VERSION.SDK_INT >= 29) BlendModeColorFilter(ColorPalette.primary.toArgb(), BlendMode.SRC_IN)
            else PorterDuffColorFilter(
                ColorPalette.primary.toArgb(),
                PorterDuff.Mode.SRC_IN
            )
        ).asComposeColorFilter()
    )
}
