/*
 * Draws a down-arrow icon in the theme's primary color that calls the country selection callback
 * each time it is tapped.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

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
internal fun CountryArrowIcon(onSelectCountry: () -> Unit) {
    val arrowDownIcon = painterResource(id = R.drawable.ic_lgu_service_arrow_down)

    Image(
        painter = arrowDownIcon,
        contentDescription = null,
        modifier = Modifier.clickable { onSelectCountry() },
        colorFilter = (
            if (Build.VERSION.SDK_INT >= 29) {
                // BlendMode exists only from API 29, so older devices fall back to
                // PorterDuffColorFilter. SRC_IN keeps the icon's shape and paints its pixels in
                // the primary color.
                BlendModeColorFilter(ColorPalette.primary.toArgb(), BlendMode.SRC_IN)
            } else {
                PorterDuffColorFilter(ColorPalette.primary.toArgb(), PorterDuff.Mode.SRC_IN)
            }
        ).asComposeColorFilter(),
    )
}
