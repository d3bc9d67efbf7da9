/*
 * Renders foreignBanners as a titled, horizontally scrolling strip of images, and each tap hands
 * the tapped promo to onForeignBanner. The list is shown in the order it holds.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.home.HomeUiState

// The banners shown in place of the secondary ones to users who are not Filipino.
@Composable
fun HomeForeignBannersContainer(uiState: HomeUiState, onForeignBanner: (PromoEntity) -> Unit) {
    // An empty list draws nothing at all, not even the title or spacers, and foreignBannersJob
    // leaves it empty on failure.
    if (uiState.foreignBanners.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(16.dp))
        DefaultLabel(
            text = "Featured eGovPH Services",
            modifier = Modifier.padding(horizontal = 24.dp),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // horizontalScroll lets the row grow wider than the screen. The leading 24 dp spacer lines
        // the first image up with the title's horizontal padding.
        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            Spacer(modifier = Modifier.width(24.dp))
            uiState.foreignBanners.forEach { promo ->
                Image(
                    painter = rememberImagePainter(promo.imageUrl),
                    contentDescription = promo.title,
                    modifier = Modifier
                        .size(width = 268.dp, height = 161.dp)
                        .clickable { onForeignBanner(promo) },
                    contentScale = ContentScale.Fit
                )
                // A gap follows every image, including the last, so the strip ends with 8 dp of
                // trailing space.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
