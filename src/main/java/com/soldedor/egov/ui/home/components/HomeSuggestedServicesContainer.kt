/*
 * Renders the home screen's suggested-services block: a title row above a horizontally scrolling
 * two-row grid of tappable service tiles fed from HomeUiState. While the state's favorite list is
 * empty, seven copies of one placeholder entity take its place and every image and label is
 * shimmered, so the grid keeps its shape during loading. The first entry gets a large tile showing
 * its banner, and the remaining entries get small tiles showing their secondary banner. Taps leave
 * through the two callbacks, and the only state held here is a remembered copy of the displayed
 * list.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.shimmer
import com.soldedor.egov.ui.home.HomeUiState
import com.soldedor.egov.util.composable.appClickable
import egov.app.R
import kotlin.random.Random

// Shown with a shimmer while no favorite services are available
val placeholderServices = FavoriteSelteVioEntity(Random.nextInt()).let { entity ->
    listOf(entity, entity, entity, entity, entity, entity, entity)
}

/**
 * Tapping a tile passes that tile's entity to onFavoriteSelteVio, and tapping Manage calls
 * onManageSuggestedServices.
 */
@Composable
fun HomeSuggestedServicesContainer(
    uiState: HomeUiState,
    onManageSuggestedServices: () -> Unit,
    onFavoriteSelteVio: (FavoriteSelteVioEntity) -> Unit,
) {
    val favoriteSuggestedServices = remember {
        mutableStateOf<List<FavoriteSelteVioEntity>>(arrayListOf())
    }
    // This is reassigned on every composition, so the remembered state just mirrors the latest
    // uiState. The result is never empty, because it is either the seven placeholders or a
    // non-empty list from the state.
    favoriteSuggestedServices.value = when {
        uiState.favoriteSuggestedServices.isEmpty() -> placeholderServices
        else -> uiState.favoriteSuggestedServices
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the title take all width left over by the Manage label, which pushes
            // Manage to the row's end.
            DefaultLabel(
                text = "Suggested eGovPH Services",
                modifier = Modifier
                    .weight(1F),
                color = colorResource(id = R.color.black),
                fontWeight = FontWeight.Bold,
                fontSize = 17.sp,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Comparing with == true proves profile non-null, so the second call needs no safe
            // call. A null profile, or either verification returning false, hides Manage.
            if (uiState.profile?.hasEmailVerified() == true &&
                uiState.profile.hasMobileVerified()
            ) {
                DefaultLabel(
                    text = "Manage",
                    modifier = Modifier
                        .appClickable {
                            onManageSuggestedServices()
                        },
                    color = colorResource(id = R.color.base),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Two fixed rows in a 202dp grid that scrolls horizontally: the large first tile spans
        // both, the 97dp tiles stack two to a column.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .height(202.dp)
                .background(colorResource(id = R.color.white)),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This empty item takes one cell. The next item needs both rows, so it starts a new
            // column. That leaves this zero-width column, and only the 8dp spacing shows, as a gap
            // before the first tile.
            item {}
            item(
                span = { GridItemSpan(2) },
            ) {
                // This could be null only if the list were empty, which the assignment above rules
                // out. The safe calls below still handle null, giving no image data and an empty
                // label.
                val service = favoriteSuggestedServices.value.firstOrNull()
                Box(
                    modifier = Modifier
                        .width(189.dp)
                        .height(202.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .appClickable {
                            service?.let { onFavoriteSelteVio(service) }
                        },
                    contentAlignment = Alignment.BottomStart,
                ) {
                    Image(
                        painter = rememberImagePainter(
                            data = service?.banner,
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .shimmer(uiState.favoriteSuggestedServices.isEmpty()),
                        contentScale = ContentScale.Crop,
                    )
                    DefaultLabel(
                        text = service?.label ?: "",
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(16.dp)
                            .shimmer(uiState.favoriteSuggestedServices.isEmpty()),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // This skips the entry already shown in the large tile. For example, the seven
            // placeholders leave six small tiles, which fill three columns of two.
            itemsIndexed(favoriteSuggestedServices.value.drop(1)) { _, service ->
                Box(
                    modifier = Modifier
                        .width(189.dp)
                        .height(97.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .appClickable {
                            onFavoriteSelteVio(service)
                        },
                    contentAlignment = Alignment.BottomStart,
                ) {
                    // Small tiles load secondaryBanner, while the large tile loads banner, so each
                    // entity supplies one image per tile size.
                    Image(
                        painter = rememberImagePainter(
                            data = service.secondaryBanner,
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .shimmer(uiState.favoriteSuggestedServices.isEmpty()),
                        contentScale = ContentScale.Crop,
                    )
                    DefaultLabel(
                        text = service.label ?: "",
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(16.dp)
                            .shimmer(uiState.favoriteSuggestedServices.isEmpty()),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // After an even number of small tiles, this trailing empty item opens a new zero-width
            // column and adds an 8dp end gap. After an odd number, it fills the empty bottom cell
            // of the last column instead. For example, four services leave three small tiles, so
            // this fills the second column's bottom cell.
            item {}
        }
    }
}
