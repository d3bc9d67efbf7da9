/*
 * Renders one featured news card. The card shows a rounded, cropped cover image, then a row with a
 * circular author avatar, the author name and the relative date, then the description. Both images
 * are loaded through Coil painters from the entity's image and avatar values. The card keeps no
 * selection state of its own: tapping it hands the same entity back to the caller through the
 * callback.
 */
package com.soldedor.egov.ui.news.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun FeaturedNewsItemContainer(
    newsEntity: NewsEntity,
    onSelectFeaturedNewsEntity: (NewsEntity) -> Unit
) {

    Column(
        modifier = Modifier
            .width(345.dp)
            .clickable {
                // The whole column is the click target. A tap on the image, the metadata row or
                // the description all report the entity this card was built from.
                onSelectFeaturedNewsEntity(newsEntity)
            }
    ) {

        // The clip rounds the corners of the 175dp box. The image inside fills the box, and Crop
        // scales it to cover the box fully, trimming any overflow instead of leaving empty bands.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(175.dp)
                .clip(RoundedCornerShape(12.dp))
        ) {
            Image(
                painter = rememberImagePainter(newsEntity.image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar is clipped to a 16dp circle. FillBounds stretches a non-square source to
            // fill that circle instead of cropping it, so the picture may look distorted.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
            ) {
                Image(
                    painter = rememberImagePainter(newsEntity.avatar),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }

            Spacer(modifier = Modifier.width(8.dp))
            // orEmpty turns a null author into empty text, so the label still renders and the row
            // layout stays the same.
            DefaultLabel(
                text = newsEntity.author.orEmpty(),
                color = Color.Black,
                fontSize = 12.sp,
                letterSpacing = (-0.08).sp
            )
            // The weighted spacer takes all leftover row width. This pushes the date label to the
            // right edge however long the author name is.
            Spacer(modifier = Modifier.weight(1f))
            DefaultLabel(
                text = newsEntity.dateDiffHuman.orEmpty(),
                color = Color(0xFF606774),
                fontSize = 12.sp,
                letterSpacing = (-0.08).sp
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // The description spans the full card width, and no line limit is set here.
        DefaultLabel(
            text = newsEntity.description.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontWeight = FontWeight.Normal,
            letterSpacing = (-0.41).sp,
        )
    }
}
