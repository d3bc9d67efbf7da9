/*
 * Shows a titled, horizontally scrollable strip of secondary promo banners inside a light grey
 * band on the home screen. HomeUiState.secondaryBanners supplies the strip. While that list is
 * empty, two references to one PromoEntity stand in for it, and every card shimmers. That
 * PromoEntity has nulls for every argument except a random first value. Each card loads its image
 * from the promo's imageUrl through Coil at original size, and tapping a card passes that promo to
 * onSecondaryBanner. The placeholder is built once at file level, so its random value stays fixed
 * for the life of the process.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.soldedor.egov.data.model.PromoEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.shimmer
import com.soldedor.egov.ui.home.HomeUiState
import androidx.compose.foundation.clickable
import egov.app.R
import kotlin.random.Random

// Placeholder cards shown while no secondary banners are available
private val placeholderBanners =
    PromoEntity(
        Random.nextLong(), null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null
    ).let { placeholder ->
        listOf(placeholder, placeholder)
    }

@Composable
fun HomeSecondaryBannersContainer(
    uiState: HomeUiState,
    onSecondaryBanner: (PromoEntity) -> Unit
) {
    val scrollState = rememberScrollState()
    // The initial empty list is never shown, because the assignment below replaces it before the
    // row reads it in the same composition.
    val secondaryBanners = remember {
        mutableStateOf<List<PromoEntity>>(arrayListOf())
    }
    // Reassigned on every recomposition, so the list always mirrors uiState. For example, an empty
    // uiState list yields the two placeholder cards, and a list of three promos yields three
    // cards.
    secondaryBanners.value =
        if (uiState.secondaryBanners.isEmpty()) placeholderBanners else uiState.secondaryBanners

    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Only this inner column carries the grey background, so the 16dp spacers before and after
        // it sit outside the grey band.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .background(color = colorResource(id = R.color.light_grey_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            DefaultLabel(
                text = "Featured eGovPH Services",
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(horizontal = 24.dp),
                color = colorResource(id = R.color.black),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .horizontalScroll(state = scrollState),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(24.dp))

                // Without a key block, each remembered painter is matched to the item's position
                // in the list, not to the promo itself.
                secondaryBanners.value.forEach { promo ->
                    val painter = rememberImagePainter(
                        data = promo.imageUrl,
                        builder = {
                            size(OriginalSize)
                        }
                    )
                    // The shimmer reads the uiState list rather than the displayed one, so it is
                    // on exactly when the placeholders are shown.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(
                                width = 268.dp,
                                height = 161.dp
                            )
                            .shimmer(
                                visible = uiState.secondaryBanners.isEmpty()
                            )
                            .clickable {
                                // Taps stay enabled on placeholder cards, so the callback can
                                // receive the placeholder PromoEntity itself.
                                onSecondaryBanner(promo)
                            },
                        contentScale = ContentScale.Fit
                    )

                    Spacer(modifier = Modifier.width(8.dp))
                }

                // This trailing 16dp plus the last card's 8dp gap makes 24dp at the end, matching
                // the 24dp leading spacer.
                Spacer(modifier = Modifier.width(16.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
