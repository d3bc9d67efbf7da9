/*
 * Draws a calendar icon in the theme's primary color that opens the date-of-expiry picker when
 * tapped. The caller builds and owns the dialog, and the listener it was built with handles the
 * picked date.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

import android.app.DatePickerDialog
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
internal fun DateOfExpiryPickerIcon(dateOfExpiryPickerDialog: DatePickerDialog) {
    val calendarIcon = painterResource(id = R.drawable.ic_calendar)

    Image(
        painter = calendarIcon,
        contentDescription = null,
        modifier = Modifier.clickable {
            // The same dialog instance is shown on every tap, so it keeps its last state between
            // openings.
            dateOfExpiryPickerDialog.show()
        },
        colorFilter = (
            if (Build.VERSION.SDK_INT >= 29) {
                // BlendMode exists only from API 29, so older devices use the PorterDuff filter
                // with the same SRC_IN tint.
                BlendModeColorFilter(ColorPalette.primary.toArgb(), BlendMode.SRC_IN)
            } else {
                PorterDuffColorFilter(ColorPalette.primary.toArgb(), PorterDuff.Mode.SRC_IN)
            }
        ).asComposeColorFilter(),
    )
}
