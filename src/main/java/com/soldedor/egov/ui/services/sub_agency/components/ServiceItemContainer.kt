/*
 * Draws one tappable card for a sub-agency: a circular logo, a bold name above a grey description,
 * and a right arrow. A tap passes the whole entity to onSelectLGUService.
 */
package com.soldedor.egov.ui.services.sub_agency.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.ui.components.DefaultLabel
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import egov.app.R

@Composable
fun ServiceItemContainer(
    subAgency: SubAgencyEntity,
    onSelectLGUService: (SubAgencyEntity) -> Unit,
) {
    // The 20dp padding sits outside the rounded border and the 16dp padding sits inside it.
    // Because clickable comes after the inner padding, taps register only on the content area
    // within that 16dp inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(
                1.dp, Color(0xFFE4E4E4),
                RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .clickable { onSelectLGUService(subAgency) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If the logo is null, the app icon's resource id becomes the image data, so the loader
        // falls back to the default icon.
        val link = subAgency.logo ?: R.drawable.ic_egov

        // The placeholder and error images are the same icon, so a loading or failed logo URL
        // looks the same as a missing one.
        val painter = rememberImagePainter(
            data = link,
            builder = {
                placeholder(R.drawable.ic_egov)
                error(R.drawable.ic_egov)
            }
        )

        // The border is drawn before the clip, so the 59dp image shows as a circle inside a
        // matching 1dp grey ring.
        Image(
            painter = painter,
            modifier = Modifier
                .size(59.dp)
                .border(1.dp, Color(0xFFE4E4E4), CircleShape)
                .clip(CircleShape),
            contentDescription = null
        )
        Spacer(Modifier.width(8.dp))

        // weight(1f) gives the text column the width left between the logo and the arrow, so long
        // text cannot push the arrow out of the row.
        Column(Modifier.weight(1f)) {

            // A null name is shown as "--" rather than leaving a blank line.
            DefaultLabel(
                title = subAgency.name ?: "--",
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.41).sp
            )

            Spacer(Modifier.height(8.dp))

            // A null description is also shown as "--", so every card keeps two text lines and the
            // same layout.
            DefaultLabel(
                title = subAgency.description ?: "--",
                color = Color(0xFF606774),
                fontSize = 12.sp,
                letterSpacing = (-0.24).sp
            )
        }
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_lgu_service_arrow_right),
            contentDescription = null
        )
    }
}
