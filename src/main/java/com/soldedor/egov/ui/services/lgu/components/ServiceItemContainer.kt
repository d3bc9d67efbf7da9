/*
 * Draws one tappable card for a sub-agency: a circular logo loaded through Coil, the name and
 * description stacked in a column, and a trailing arrow icon. A tap hands the same entity back
 * through the callback, so the caller decides what selecting it does. Null fields fall back to
 * defaults: the logo to the bundled app icon and each text to "--".
 */
package com.soldedor.egov.ui.services.lgu.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.ui.components.DefaultLabel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import egov.app.R

@Composable
fun ServiceItemContainer(lguEntity: SubAgencyEntity, onSelectLGUService: (SubAgencyEntity) -> Unit) {
    // Modifier order matters here: the 20dp horizontal padding sits outside the border and the
    // 16dp padding inside it. Because clickable comes after both paddings, only the region inside
    // the inner padding responds to taps, not the space between the content and the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(
                width = 1.dp,
                color = Color(0xFFE4E4E4),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .clickable {
                onSelectLGUService(lguEntity)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberImagePainter(
                data = lguEntity.logo ?: R.drawable.ic_egov,
            ) {
                // A null logo makes Coil load the bundled drawable directly. The placeholder
                // covers the load time and error covers a failed load, so a missing or broken logo
                // still shows the app icon.
                placeholder(R.drawable.ic_egov)
                error(R.drawable.ic_egov)
            },
            contentDescription = null,
            modifier = Modifier
                .size(59.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFFE4E4E4),
                    shape = CircleShape
                )
                .clip(CircleShape)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the text column all the width left after the logo, spacers and arrow,
        // which keeps the arrow pinned to the end.
        Column(
            modifier = Modifier
                .weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            DefaultLabel(
                text = lguEntity.name ?: "--",
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.41).sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            DefaultLabel(
                text = lguEntity.description ?: "--",
                color = Color(0xFF606774),
                fontSize = 12.sp,
                letterSpacing = (-0.24).sp
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        Image(
            painter = painterResource(R.drawable.ic_lgu_service_arrow_right),
            contentDescription = null
        )
    }
}
