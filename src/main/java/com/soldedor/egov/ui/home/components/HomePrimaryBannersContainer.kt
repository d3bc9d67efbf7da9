/*
 * Renders promotional banners as a horizontally scrolling row of fixed-size images built from the
 * home UI state. While that state holds no banners, three placeholder entries are shown under a
 * shimmer effect instead. Tapping a banner passes its entity to the caller's callback.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.RectangleShape
import coil.compose.rememberImagePainter
import coil.size.Scale
import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.ui.components.shimmer
import com.soldedor.egov.ui.home.HomeUiState
import androidx.compose.foundation.clickable
import kotlin.random.Random

// One empty entity shown three times while the real banners are not loaded yet
private val placeholderBanners: List<PromoEntity> = run {
    // The top-level value is built once, so all three slots share this single instance and its one
    // random first argument; every other constructor argument is null.
    val entity = PromoEntity(
        Random.nextLong(), null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )
    listOf(entity, entity, entity)
}

@Composable
fun HomePrimaryBannersContainer(
    uiState: HomeUiState,
    onPrimaryBanner: (item: PromoEntity) -> Unit
) {
    val scrollState = rememberScrollState()
    // The holder is remembered, but its value is reassigned on every recomposition, so it always
    // mirrors the current uiState rather than keeping an earlier list.
    val primaryBanners = remember { mutableStateOf<List<PromoEntity>>(mutableListOf()) }
    primaryBanners.value = uiState.primaryBanners.ifEmpty { placeholderBanners }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(state = scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the 8dp gap after each banner and the 16dp trailing spacer, the row has 24dp of
            // padding at both ends (8 + 16 = 24).
            Spacer(modifier = Modifier.width(24.dp))
            primaryBanners.value.forEach { item ->
                val painter = rememberImagePainter(
                    data = item.imageUrl,
                    builder = {
                        scale(Scale.FILL)
                    }
                )
                // Keyed on both the callback and the item, so each banner's lambda is rebuilt only
                // when one of them changes.
                val onClick = remember(onPrimaryBanner, item) {
                    {
                        onPrimaryBanner(item)
                    }
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(336.dp, 110.dp)
                        .shimmer(uiState.primaryBanners.isEmpty(), shape = RectangleShape)
                        .clickable(onClick = onClick),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
