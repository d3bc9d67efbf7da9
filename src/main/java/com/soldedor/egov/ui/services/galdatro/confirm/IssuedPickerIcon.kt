package com.soldedor.egov.ui.services.galdatro.confirm

import a1.p_2
import android.app.DatePickerDialog
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import com.google.android.gms.internal.firebase_auth_api.g8_2
import egov.app.R
import y1.l_2
import y1.t_2

/**
 * The caller creates the dialog and sets its date and listener; this icon only calls show(). No
 * content description, so accessibility services skip it.
 */
@Composable
fun IssuedPickerIcon(issuedDatePickerDialog: DatePickerDialog) {
    Image(
        painter = g8_2.y(R.drawable.ic_calendar),
        contentDescription = null,
        modifier = t1.e_2.a_2.a.clickable { issuedDatePickerDialog.show() },
        colorFilter = t_2(
            // Tint filter with blend mode 5; older platforms fall back to a PorterDuff filter.
            if (Build.VERSION.SDK_INT >= 29) l_2.a.a(aj.a_2.f, 5)
            else PorterDuffColorFilter(
                p_2.n(aj.a_2.f),
                y1.a_2.b(5)
            )
        )
    )
}
