/*
 * Renders one digital ID as a bordered card row: a text column with a fixed "Verified" badge, the
 * entity's label and its expiration text, then a small sample image taken from the entity's
 * sampleId. The caller picks which entity each card shows, and the UI state decides which card is
 * highlighted by holding the selected entity. Nothing here keeps or changes state, so the card
 * redraws only when the state or the entity changes.
 */
package com.soldedor.egov.ui.digitalid.online.components.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.data.database.local.entity.DigitalIdEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.digitalid.online.DigitalIdOnlineUiState
import androidx.compose.material.Surface
import theme.ColorPalette

@Composable
fun ValidIdContent(
    uiState: DigitalIdOnlineUiState,
    digitalIdEntity: DigitalIdEntity,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color =
            if (uiState.selectableDigitalId == digitalIdEntity) {
                ColorPalette.selectedColor
            } else {
                ColorPalette.unselectedColor
            },
    ) {
        // The border uses the same 8.dp radius as the Surface so the outline follows the rounded
        // corners, and the padding comes after the border so the 16.dp space sits inside the
        // outline.
        Row(
            modifier = Modifier
                .border(1.dp, ColorPalette.borderColor, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left after the 16.dp spacer and the
            // fixed 62.dp image, so long text stays in its column instead of pushing the image
            // out.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DefaultLabel(
                    modifier = Modifier
                        .background(ColorPalette.verifiedBackgroundColor, RoundedCornerShape(6.dp))
                        .padding(horizontal = 6.dp, vertical = 1.dp),
                    text = "Verified",
                    color = ColorPalette.verifiedColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.size(4.dp))
                // orEmpty turns a null label into an empty string, so the row still lays out with
                // an empty bold line between the badge and the expiration.
                DefaultLabel(
                    text = digitalIdEntity.label.orEmpty(),
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.size(4.dp))
                DefaultLabel(
                    text = digitalIdEntity.expiration,
                    color = ColorPalette.expirationColor,
                    fontSize = 12.sp,
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // FillBounds stretches the drawable to exactly 62 by 51 dp whatever its own
            // proportions, and sampleId must name a drawable resource for painterResource to load.
            Image(
                painter = painterResource(id = digitalIdEntity.sampleId),
                contentDescription = null,
                modifier = Modifier.size(62.dp, 51.dp),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}
