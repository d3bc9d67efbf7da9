/*
 * Shows the home screen's top promo banner as a full-width image, loaded with Coil at its original
 * size, below a 16 dp gap. The image modifier depends on whether a banner exists. In both cases it
 * shimmers while the profile is still null, and taps send the current banner, which may be null,
 * to the caller.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.ui.graphics.RectangleShape
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.ui.components.shimmer
import com.soldedor.egov.ui.home.HomeUiState
import androidx.compose.foundation.clickable
import coil.request.ImageRequest
import coil.size.OriginalSize

@Composable
fun HomeTopBannerContainer(uiState: HomeUiState, onTopBanner: (PromoEntity?) -> Unit) {
    // With a banner, the image box is fixed at 428 by 143 dp; without one, it only fills the width
    // and gets no fixed height.
    val modifier = if (uiState.topBanner != null)
        Modifier
            .fillMaxWidth()
            .size(428.dp, 143.dp)
            .shimmer(
                uiState.profile == null,
                shape = RectangleShape
            )
            .clickable {
                onTopBanner(uiState.topBanner)
            }
    else Modifier
        .fillMaxWidth()
        .shimmer(
            uiState.profile == null,
            shape = RectangleShape
        )
        .clickable {
            // This branch runs only when topBanner is null, so a tap here always calls
            // onTopBanner(null).
            onTopBanner(uiState.topBanner)
        }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A missing banner gives the request empty data. ContentScale.None draws the bitmap
            // unscaled, so inside the fixed 428 by 143 box a larger image is centered and cropped.
            Image(
                painter = rememberImagePainter(
                    request = ImageRequest.Builder(LocalContext.current)
                        .data(uiState.topBanner?.imageUrl ?: "")
                        .size(OriginalSize)
                        .build()
                ),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.None,
            )
        }
    }
}
