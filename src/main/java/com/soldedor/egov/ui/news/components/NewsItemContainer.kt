/*
 * Draws one news entry as a tappable row, with a text column on the left and a fixed-size rounded
 * thumbnail on the right. The column stacks the author's avatar and name, the description and a
 * relative date string, and any null text field shows as an empty label. Tapping passes the same
 * entity back to the caller through the callback, and the function keeps no state of its own.
 */
package com.soldedor.egov.ui.news.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.NewsEntity
import com.soldedor.egov.ui.components.DefaultLabel

@Composable
fun NewsItemContainer(newsEntity: NewsEntity, onSelectNewsEntity: (NewsEntity) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clickable {
                // The callback gets the entity this row was built from, so the caller decides what
                // a tap leads to.
                onSelectNewsEntity(newsEntity)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the column whatever width is left after the 8dp spacer and the 136dp
        // thumbnail, so long text wraps rather than pushing the image off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Author line: small round avatar followed by the author name
            Row(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                ) {
                    // Inside scales the avatar down to fit the 16dp circle but never enlarges it,
                    // so small images keep their size.
                    Image(
                        painter = rememberImagePainter(newsEntity.avatar),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Inside
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                DefaultLabel(
                    text = newsEntity.author ?: "",
                    color = Color(0xFF000000),
                    fontSize = 12.sp,
                    letterSpacing = (-0.08).sp
                )
            }
            Spacer(modifier = Modifier.height(10.87.dp))
            // fillMaxWidth lets the description wrap across the column's full width rather than
            // only as wide as its text.
            DefaultLabel(
                text = newsEntity.description ?: "",
                modifier = Modifier
                    .fillMaxWidth(1f),
                color = Color(0xFF000000),
                fontWeight = FontWeight.W500,
                letterSpacing = (-0.41).sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            DefaultLabel(
                text = newsEntity.dateDiffHuman ?: "",
                color = Color(0xFF606774),
                fontSize = 12.sp,
                letterSpacing = (-0.08).sp
            )
            Spacer(modifier = Modifier.height(8.87.dp))
        }
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            modifier = Modifier
                .size(136.dp, 82.73.dp)
                .clip(RoundedCornerShape(12.dp))
        ) {
            // Crop fills the whole 136 by 82.73 dp box and trims any overflow, and the box's 12dp
            // rounded clip shapes the visible edges.
            Image(
                painter = rememberImagePainter(newsEntity.image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
