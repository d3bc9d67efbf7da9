/*
 * Draws the LGU service screen from a state snapshot and callbacks: a fixed top bar, a
 * pull-to-refresh area holding a tappable banner and one label per sub-agency, and below it a
 * pinned button that offers to set the municipality as default. Every tap and refresh is forwarded
 * to the caller, and nothing is changed here. The caller owns the scroll and refresh states, so
 * they outlive recomposition of this function.
 */
package com.soldedor.egov.ui.services.lgu

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import coil.compose.AsyncImage

/**
 * Stateless: changes go out only through the callbacks, and the screen redraws only when the
 * caller passes new arguments.
 */
@Composable
internal fun LGUServiceContent(
    state: LGUServiceUiState,
    swipeRefreshState: SwipeRefreshState,
    municipality: Municipality?,
    scrollState: ScrollState,
    onRefresh: () -> Unit,
    onBannerClick: () -> Unit,
    onSubAgencyClick: (SubAgencyEntity) -> Unit,
    onSetDefault: (Municipality?) -> Unit,
    onNavigateBack: () -> Unit
) {

    // The profile's banner takes precedence over the LGU's own banner
    val profileImageUrl = state.profile?.bannerPhotoURL ?: state.lguEntity?.bannerPhotoUrl

    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(Color.White)
    ) {

        // The title is fixed, back goes to onNavigateBack, and a tap on the action does nothing.
        DefaultTopBar(
            title = "LGU",
            onBackClick = onNavigateBack,
            onActionClick = {}
        )


        // weight(1f) gives the refresh area only the height left after the top bar and the
        // optional bottom row, so that row stays on screen instead of being pushed off by the
        // scrolling content.
        SwipeRefresh(
            state = swipeRefreshState,
            modifier = Modifier
                .weight(1f),
            onRefresh = { onRefresh() },
        ) {

            // The banner and the labels scroll together; with an empty sub-agency list only the
            // banner is shown.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {

                // FillBounds stretches the banner to fill 180dp height and full width, ignoring aspect
                // ratio. A null URL passes a null Uri.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(180.dp)
                        .clickable(
                            onClick = {
                                onBannerClick()
                            },
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    model = profileImageUrl?.toUri(),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = null,
                )

                // One full-width tappable label per sub-agency, in list order; clickable comes
                // before padding, so the 20dp padding is part of the tap area. A null name shows
                // as blank text.
                state.subAgencies.forEach { subAgency ->
                    DefaultLabel(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .clickable { onSubAgencyClick(subAgency) }
                            .padding(20.dp),
                        text = subAgency.name.orEmpty()
                    )
                }
            }
        }

        // Offers to make the selected municipality the default LGU
        if (state.subAgencies.isNotEmpty() && state.municipality != null && municipality != null) {
            // Both municipalities must be set: if state.municipality is set but the parameter is
            // null, the row is hidden, and only the parameter is passed to onSetDefault.
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(modifier = Modifier.width(8.dp))

                // clickable is applied before background, border and padding, so the whole pill,
                // including its 10dp padding, reacts to taps. A null name gives the text "Set  as
                // Default LGU".
                DefaultLabel(
                    modifier = Modifier
                        .clickable {
                            onSetDefault(municipality)
                        }
                        .background(color = Color.White, shape = CircleShape)
                        .border(
                            width = 1.dp,
                            color = Color(0xFF1F2937),
                            shape = CircleShape
                        )
                        .padding(10.dp),
                    text = "Set ${municipality?.name ?: ""} as Default LGU",
                    textColor = Color(0xFF1F2937),
                    textSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )


            }
            // Matches the 24dp gap above, so the button sits centered in its band.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
