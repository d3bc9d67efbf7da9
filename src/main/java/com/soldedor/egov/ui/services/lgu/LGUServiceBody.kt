/*
 * Lays out the LGU service screen as one vertically scrolling column: a header, the LGU selector,
 * an optional banner, a section label, then one row per sub-agency. What follows the list depends
 * on uiState: nothing while loading, a bottom gap when rows exist, or an animated empty-state
 * message when loading has finished with no rows. Taps go back to the caller through onSelectLGU
 * and onSelectLGUService, and the caller supplies scrollState.
 */
package com.soldedor.egov.ui.services.lgu

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.services.lgu.components.HeaderContainer
import com.soldedor.egov.ui.services.lgu.components.SelectLGUContainer
import com.soldedor.egov.ui.services.lgu.components.ServiceItemContainer
import coil.compose.rememberImagePainter

@Composable
private fun LGUServiceBody(
    scrollState: ScrollState,
    uiState: LGUServiceUiState,
    onSelectLGU: () -> Unit,
    bannerPhotoUrl: String?,
    onSelectLGUService: (SubAgencyEntity) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        HeaderContainer()

        Spacer(modifier = Modifier.height(26.dp))

        SelectLGUContainer(uiState, onSelectLGU)

        Spacer(modifier = Modifier.height(16.dp))

        // The banner needs both a usable URL and at least one sub-agency, so a set URL with an
        // empty list still shows no banner.
        if (!bannerPhotoUrl.isNullOrEmpty() && uiState.subAgencies.isNotEmpty()) {
            Image(
                painter = rememberImagePainter(bannerPhotoUrl),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(141.dp)
            )
        }
        Spacer(modifier = Modifier.height(20.dp))

        // The heading follows the profile: "List of Services" once a municipality is set on the
        // profile, otherwise "List of LGUs", even though the rows below always come from
        // subAgencies.
        DefaultLabel(
            text = if (uiState.profile?.municipality != null) "List of Services" else "List of LGUs",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp,
                ),
            textColor = Color.Black,
            fontWeight = FontWeight.Bold,
        )
        // Each row gets its own 8dp gap above it, so no gap is added when the list is empty.
        uiState.subAgencies.forEach {
            Spacer(modifier = Modifier.height(8.dp))
            ServiceItemContainer(it, onSelectLGUService)
        }

        // Nothing is shown below the list while loading, so the empty message cannot appear before
        // results arrive.
        if (uiState.isLoading.not()) {
            if (uiState.subAgencies.isNotEmpty()) {
                Spacer(Modifier.height(30.dp))
            } else {
                // The empty-state animation is loaded from the bundled empty_state.json asset only
                // in the loaded-and-empty case.
                val fullscreenBounce by rememberLottieComposition(
                    spec = LottieCompositionSpec.Asset("empty_state.json")
                )
                // The empty-state block is moved up 56dp from where it would be centered.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .offset(y = (-56).dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The animation loops forever at a fixed 280dp size, cropped to fit.
                    LottieAnimation(
                        composition = fullscreenBounce,
                        modifier = Modifier.size(280.dp),
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.Crop
                    )
                    // This extra -56dp offset lifts the message toward the animation above it.
                    DefaultLabel(
                        text = "No Services found.",
                        modifier = Modifier.offset(y = (-56).dp),
                        textColor = Color(0xFF606774),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
