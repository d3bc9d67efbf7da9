/*
 * Draws a single rate-the-app banner image on the home screen in a full-width, horizontally
 * scrollable row, with 24dp of space above it and on each side. The image shimmers while the
 * profile in the given HomeUiState is still null. Any tap on the image calls the caller's
 * onRateApp callback.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.shimmer
import com.soldedor.egov.ui.home.HomeUiState
import androidx.compose.foundation.clickable
import egov.app.R

@Composable
fun HomeRateBannerContainer(
    uiState: HomeUiState,
    onRateApp: () -> Unit
) {
    // Remembered so the row keeps its scroll offset across recompositions. The 388dp image plus
    // 48dp of side spacers (436dp) can be wider than the screen, so the row scrolls instead of
    // clipping.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .horizontalScroll(state = scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(24.dp))

            // The shimmer depends on the profile, not on the image, so this local drawable still
            // shows a loading effect until the profile has loaded.
            Image(
                painter = painterResource(id = R.drawable.rate_app_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 388.dp,
                        height = 171.dp
                    )
                    .shimmer(
                        visible = uiState.profile == null
                    )
                    .clickable {
                        // The click is active while shimmering, so onRateApp can fire before the
                        // profile arrives.
                        onRateApp()
                    },
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}
