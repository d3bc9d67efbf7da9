/*
 * Draws one row of the sub-service list: a round icon, the name and description stacked in the
 * middle, and an arrow at the end. Tapping the row passes the same entity back through
 * onSelectSubService, so the caller decides what selection does. Null fields are replaced with
 * fallbacks here, so rows still draw when entities are incomplete.
 */
package com.soldedor.egov.ui.services.subservice.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R

@Composable
fun ServiceItemContainer(
    subServiceEntity: SubServiceEntity,
    onSelectSubService: (SubServiceEntity) -> Unit
) {
    // Modifier order sets the layout. The 20dp outer padding sits outside the grey rounded border,
    // and the 16dp inner padding sits inside it. Because clickable comes after the inner padding,
    // taps on that 16dp inner band are not handled as selection.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = Color(0xFFE4E4E4)
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .clickable { onSelectSubService(subServiceEntity) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null iconUrl loads the bundled ic_egov drawable instead, and the same drawable shows
        // while loading and on failure. So every row shows an image whether or not the URL works.
        // The 59dp circular border is drawn, then the picture is clipped to a circle.
        Image(
            painter = rememberImagePainter(
                data = subServiceEntity.iconUrl ?: R.drawable.ic_egov,
                builder = {
                    error(R.drawable.ic_egov)
                    placeholder(R.drawable.ic_egov)
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(59.dp).border(
                border = BorderStroke(
                    width = 1.dp,
                    color = Color(0xFFE4E4E4)
                ),
                shape = CircleShape
            ).clip(CircleShape),
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text column all width left after the icon, two 8dp spacers and the
        // arrow, which keeps the arrow at the right edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // A null name or description shows as empty text rather than being left out, so the
            // 8dp gap between the two labels stays either way.
            DefaultLabel(
                text = subServiceEntity.name ?: "",
                color = Color.Black,
                fontWeight = FontWeight.Light,
                letterSpacing = (-0.41).sp
            )
            Spacer(Modifier.height(8.dp))
            DefaultLabel(
                text = subServiceEntity.description ?: "",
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
