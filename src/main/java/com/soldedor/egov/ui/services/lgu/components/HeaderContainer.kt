/*
 * Draws the heading band of the local government services screen: a title and subtitle stacked on
 * the left and a banner image on the right, in one row padded 20dp at the sides. It takes no
 * parameters and holds no state, so it renders the same content every time.
 */
package com.soldedor.egov.ui.services.lgu.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun HeaderContainer() {
    Row (
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        // weight(1f, false) caps the text column at the width left after the spacer and image are
        // measured, but does not stretch it to fill that width. Long text therefore wraps instead
        // of pushing the image off the row.
        Column (
            modifier = Modifier.weight(1f, false)
        ){
            DefaultLabel(
                text = "Local Government Services",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.38.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            DefaultLabel(
                text = "Your one-stop-shop services for Local Government.",
                color = Color(0xFFAFAFAF),
                fontSize = 12.sp,
                letterSpacing = (-0.24).sp
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Only the height is fixed at 109dp, so the drawable's own aspect ratio sets the image's
        // width.
        Image(
            painter = painterResource(egov.app.R.drawable.ic_lgu_service_banner),
            contentDescription = null,
            modifier = Modifier.height(109.dp)
        )

    }
}
