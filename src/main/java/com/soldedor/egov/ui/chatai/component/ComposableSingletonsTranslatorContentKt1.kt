package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.t
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultLabel
import com.google.android.gms.internal.firebase_auth_api.g8_2
import theme.ColorPalette
import u0.x_2
import x2.p_2

@Composable
fun x_2.ComposableSingletonsTranslatorContentKt1() {
    Row(
        verticalAlignment = Alignment.k,
        horizontalArrangement = Arrangement.f
    ) {
        // A null contentDescription keeps the icon out of accessibility services, and the label
        // beside it carries the meaning.
        Image(imageVector = Icons.Filled.Add, contentDescription = null)
        g8_2.d(Modifier.t(8.dp))
        // The text is a hard-coded English literal rather than a string resource, so it is not
        // localised.
        DefaultLabel(
            text = "New translation",
            color = ColorPalette.buttonContentColor,
            fontWeight = p_2.n
        )
    }
}
