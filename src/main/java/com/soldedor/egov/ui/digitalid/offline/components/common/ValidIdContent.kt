/*
 * Draws one digital ID as a rounded, outlined card. A text column on the left holds a "Verified"
 * badge, the entity's label and its expiration. A fixed-size image on the right comes from the
 * entity's sampleId. The card background depends only on whether this entity matches
 * uiState.selectableDigitalId, so the selected ID is shown in a different color from every other
 * one.
 */
package com.soldedor.egov.ui.digitalid.offline.components.common

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.offline.DigitalIdOfflineUiState
import theme.ExpirationText
import theme.Green42Z330
import theme.Green42Z50
import theme.Green42Z500
import theme.Grey99Z700
import theme.IdCardBorder

@Composable
fun ValidIdContent(
    uiState: DigitalIdOfflineUiState,
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
) {
    // The == check uses the entity's equals. A match gives Green42Z330, and a null or different
    // selection gives Grey99Z700.
    val colorBackground = if (uiState.selectableDigitalId == digitalIdEntity) Green42Z330 else Grey99Z700
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = colorBackground,
    ) {
        // The border uses the same 8dp shape as the Surface, so the outline follows the rounded
        // corners. It comes before padding, so the 16dp inset sits inside the outline.
        Row(
            modifier = Modifier
                .border(width = 1.dp, color = IdCardBorder, shape = RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // weight(1f) gives the text column the width left after the 16dp spacer and the 62dp
            // image. Long text therefore wraps instead of pushing the image out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // The background comes before the padding, so the green pill extends 6dp on each
                // side and 1dp above and below the text.
                val modifierTvVerified = Modifier
                    .background(color = Green42Z50, shape = RoundedCornerShape(6.dp))
                    .padding(horizontal = 6.dp, vertical = 1.dp)
                DefaultLabel(
                    text = "Verified",
                    modifier = modifierTvVerified,
                    color = Green42Z500,
                    fontWeight = FontWeight.Medium,
                    fontSize = 10.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A null label renders as empty text, so the spacers and the rows below keep their
                // positions.
                DefaultLabel(
                    text = digitalIdEntity.label ?: "",
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                DefaultLabel(
                    text = digitalIdEntity.expiration,
                    color = ExpirationText,
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // sampleId is used as a drawable resource id and decoded into a bitmap for the image
            // below.
            val sampleIdBitmap = ImageBitmap.imageResource(digitalIdEntity.sampleId)
            // FillBounds stretches the bitmap to exactly 62 by 51dp, ignoring its aspect ratio.
            // The null contentDescription makes accessibility services skip the image.
            Image(
                modifier = Modifier.size(width = 62.dp, height = 51.dp),
                bitmap = sampleIdBitmap,
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
