/*
 * Draws the suggested-services editor: a pinned header of target slots, and below it a list of
 * source services that can be dragged onto those slots. Each slot is a DropTarget and each source
 * not yet added is a DragTarget carrying its SelteVioEntity. Both sit inside one
 * LongPressDraggable, so a drop is passed out through onUpdateTargetService with the slot's
 * position in uiState.targetServices. Taps, removals and pull-to-refresh also go out through
 * callbacks. The only state kept here is the list scroll position, and which sources count as
 * added is worked out again on every composition from the current targets.
 */
package com.soldedor.egov.ui.services.suggested

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.SelteVioEntity
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.composable.DragTarget
import com.soldedor.egov.util.composable.DropTarget
import com.soldedor.egov.util.composable.LongPressDraggable
import com.soldedor.egov.util.extension.gridItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import egov.app.R
import theme.SelectedBorderColor

/**
 * Targets change only through the callbacks and come back as a new uiState. onTargetService gets a
 * tapped slot's index, onRemoveService gets the index of the slot whose remove icon was tapped,
 * onSourceService gets a tapped source entity and onLoadAll runs on pull-to-refresh.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SelteVioContent(
    uiState: SelteVioUiState,
    swipeRefreshState: SwipeRefreshState,
    onNavigateBack: () -> Unit,
    onNavigateHome: () -> Unit,
    onLoadAll: () -> Unit,
    onUpdateTargetService: (Int, SelteVioEntity) -> Unit,
    onRemoveService: (Int) -> Unit,
    onUpdate: () -> Unit,
    onTargetService: (Int) -> Unit,
    onSourceService: (SelteVioEntity) -> Unit
) {
    // Remembered so the scroll offset survives the recompositions that follow each drop, removal
    // or reload.
    val lazyListState = rememberLazyListState()
    // Pulling down calls onLoadAll. The refresh indicator follows swipeRefreshState, which this
    // code reads but never changes.
    SwipeRefresh(state = swipeRefreshState, onRefresh = onLoadAll) {
        // The drag sources in the list and the drop slots in the header are both composed inside
        // this one container.
        LongPressDraggable(Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFFAFAFA)),
                state = lazyListState
            ) {
                // The slot grid, both titles and the bands around them stay pinned at the top
                // while the source list scrolls beneath, so the slots stay on screen while a
                // source lower in the list is dragged.
                stickyHeader {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(19.dp)
                            .background(Color.White)
                    )
                    // Two rows: the first target spans both rows, the others fill one row each
                    LazyHorizontalGrid(
                        rows = GridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(202.dp)
                            .background(Color.White),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // With two fixed rows this spacer takes one cell of the first column. The
                        // next item spans two rows and cannot fit in the single cell left, so it
                        // starts the next column, and this column becomes a 12 dp leading gap.
                        item { Spacer(modifier = Modifier.width(12.dp)) }
                        // The tall slot spans both rows. Its 202 dp height equals two 97 dp small
                        // cells plus the 8 dp vertical spacing, the same as the grid height.
                        item(span = { GridItemSpan(2) }) {
                            // firstOrNull keeps this slot on screen even when targetServices is
                            // empty; item is then null and the empty-state label is shown.
                            val item = uiState.targetServices.firstOrNull()
                            // Highlighted only while this slot is the selected index and still has
                            // no name. indexOf compares with equals and returns the first match,
                            // so it is -1 for a null item, and when two slots hold equal entries
                            // only the first of them can match targetServiceIndex.
                            val showBorderColor = uiState.targetServices.indexOf(item) == uiState.targetServiceIndex &&
                                item?.name.isNullOrEmpty()
                            // Tapping anywhere on the slot reports index 0, whether the slot is
                            // filled or empty.
                            DropTarget<SelteVioEntity>(
                                Modifier.clickable { onTargetService(0) }
                            ) { isInBound, droppedService ->
                                val borderColor =
                                    if (!isInBound && !showBorderColor) Color(0xFFF2F2F2) else SelectedBorderColor
                                // Either a drag hovering over the slot (isInBound) or being the
                                // selected empty slot gives the 2 dp highlight colour; otherwise
                                // the border is 1 dp light grey.
                                val borderWidth = if (isInBound || showBorderColor) 2.dp else 1.dp
                                // The replacement goes out only when DropTarget supplies a dropped
                                // service while isInBound is true. A dropped service arriving with
                                // isInBound false changes nothing here.
                                droppedService?.let {
                                    if (isInBound) onUpdateTargetService(0, it)
                                }
                                // Clipping after the background and border makes the cropped
                                // banner inside follow the 12 dp rounded corners.
                                Box(
                                    modifier = Modifier
                                        .width(189.dp)
                                        .height(202.dp)
                                        .background(Color(0xFFFAFAFA), RoundedCornerShape(12.dp))
                                        .border(borderWidth, borderColor, RoundedCornerShape(12.dp))
                                        .clip(RoundedCornerShape(12.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The tall slot prefers banner and falls back to
                                    // secondaryBanner.
                                    Image(
                                        painter = rememberImagePainter(item?.banner ?: item?.secondaryBanner),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                    // A non-null name marks the slot as filled. It then shows the
                                    // label, blank when label is null, and a remove icon.
                                    if (item?.name != null) {
                                        DefaultLabel(
                                            text = item.label ?: "",
                                            modifier = Modifier
                                                .align(Alignment.TopStart)
                                                .padding(16.dp),
                                            fontSize = 17.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                        // The remove icon has its own clickable, which sends slot
                                        // 0 to onRemoveService.
                                        Image(
                                            painter = painterResource(R.drawable.ic_remove_suggested_service),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .clickable { onRemoveService(0) }
                                                .align(Alignment.TopEnd)
                                                .padding(7.dp)
                                        )
                                    } else {
                                        // An unnamed or missing first target shows the empty-slot
                                        // text centred in the tile.
                                        DefaultLabel(
                                            text = stringResource(R.string.suggested_services_empty_item),
                                            modifier = Modifier.align(Alignment.Center),
                                            fontSize = 17.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        }
                        // drop(1) restarts indices at zero, so every callback in this block adds 1
                        // to reach the position in targetServices. For example, with five targets
                        // the third small cell has index 2 and reports slot 3.
                        itemsIndexed(uiState.targetServices.drop(1)) { index, item ->
                            DropTarget<SelteVioEntity>(
                                Modifier.clickable { onTargetService(index + 1) }
                            ) { isInBound, droppedService ->
                                val showBorderColor =
                                    uiState.targetServices.indexOf(item) == uiState.targetServiceIndex &&
                                        item.name.isNullOrEmpty()
                                // Same highlight rule as the tall slot, including the
                                // first-equal-entry behaviour of indexOf.
                                val borderColor =
                                    if (!isInBound && !showBorderColor) Color(0xFFF2F2F2) else SelectedBorderColor
                                // Written as the negation of the tall slot's test but gives the
                                // same result: 2 dp when hovered or when selected and empty, 1 dp
                                // otherwise.
                                val borderWidth = if (!isInBound && !showBorderColor) 1.dp else 2.dp
                                // As with slot 0, a dropped service is reported only while
                                // isInBound is true, here with the shifted index.
                                droppedService?.let {
                                    if (isInBound) onUpdateTargetService(index + 1, it)
                                }
                                // At 97 dp, two small cells stack in the 202 dp grid with the 8 dp
                                // gap. Unlike the tall slot, this Box is not clipped.
                                Box(
                                    modifier = Modifier
                                        .width(189.dp)
                                        .height(97.dp)
                                        .background(Color(0xFFFAFAFA), RoundedCornerShape(12.dp))
                                        .border(borderWidth, borderColor, RoundedCornerShape(12.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Small slots use secondaryBanner only, with no fallback to
                                    // banner.
                                    Image(
                                        painter = rememberImagePainter(item.secondaryBanner),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                    // A non-null name selects the filled look; a null name shows
                                    // the empty-slot text instead.
                                    if (item.name != null) {
                                        DefaultLabel(
                                            text = item.label ?: "",
                                            modifier = Modifier
                                                .align(Alignment.TopStart)
                                                .padding(16.dp),
                                            fontSize = 17.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                        // Removal reports the shifted index, the same one the
                                        // slot's tap and drop use.
                                        Image(
                                            painter = painterResource(R.drawable.ic_remove_suggested_service),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .clickable { onRemoveService(index + 1) }
                                                .align(Alignment.TopEnd)
                                                .padding(7.dp)
                                        )
                                    } else {
                                        // Same empty-slot text as the tall slot.
                                        DefaultLabel(
                                            text = stringResource(R.string.suggested_services_empty_item),
                                            modifier = Modifier.align(Alignment.Center),
                                            fontSize = 17.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        }
                        // This spacer takes one cell of its own column and leaves a 12 dp trailing
                        // gap after the last target.
                        item { Spacer(modifier = Modifier.width(12.dp)) }
                    }
                    // A white 32 dp band closes the slot area, and the grey 32 dp band after it
                    // opens the title section in the list's background colour.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                            .background(Color.White)
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                            .background(Color(0xFFFAFAFA))
                    )
                    // Title and subtitle fill the width with an opaque background, so the pinned
                    // header hides source cells that scroll under it.
                    DefaultLabel(
                        text = stringResource(R.string.suggested_services_list_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFFAFAFA))
                            .padding(horizontal = 20.dp),
                        fontWeight = FontWeight.Bold
                    )
                    DefaultLabel(
                        text = stringResource(R.string.suggested_services_list_sub_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFFAFAFA))
                            .padding(horizontal = 20.dp),
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Normal
                    )
                    // A 16 dp grey gap separates the pinned titles from the first source cell.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .background(Color(0xFFFAFAFA))
                    )
                }
                // Each source service is handed to the gridItems extension with 20 dp side padding
                // and 8 dp spacing. The cell content then picks between the added look and the
                // draggable look.
                gridItems(
                    uiState.sourceServices,
                    Modifier.padding(horizontal = 20.dp),
                    Arrangement.spacedBy(8.dp)
                ) { item ->
                    // A source service counts as added when at least one target matches its name
                    val addedService = uiState.targetServices.firstOrNull {
                        // Matching is a case-insensitive whole-name test. Targets with a null or
                        // empty name never match.
                        !it.name.isNullOrEmpty() && it.name.equals(item.name, ignoreCase = true)
                    }
                    // For example, a target named "Taxes" makes a source named "taxes" show as
                    // added. That cell has no DragTarget and no clickable, so it can be neither
                    // dragged nor tapped until no target's name matches it.
                    if (addedService != null) {
                        // Same 97 dp height as a small slot, but filling the cell width instead of
                        // a fixed 189 dp.
                        Box(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .height(97.dp)
                                .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(12.dp))
                                .clip(RoundedCornerShape(12.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The banner and label are drawn first so the overlay below can dim
                            // them.
                            Image(
                                painter = rememberImagePainter(item.secondaryBanner),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            // A null label is shown as blank text.
                            DefaultLabel(
                                text = item.label ?: "",
                                modifier = Modifier
                                    .align(Alignment.TopStart)
                                    .padding(16.dp),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // This full-size 70% black layer sits above the banner and label. It
                            // makes the image dim and gives contrast to the text drawn after it.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(12.dp))
                                    .clip(RoundedCornerShape(12.dp))
                            )
                            // Drawn last, so the white added text lies on top of the dark overlay.
                            DefaultLabel(
                                text = stringResource(R.string.suggested_services_added),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    } else {
                        // The whole cell is the drag handle and carries item as its payload for a
                        // DropTarget. A plain tap instead calls onSourceService with the same
                        // entity.
                        DragTarget(
                            Modifier
                                .fillMaxSize()
                                .clickable { onSourceService(item) },
                            item
                        ) {
                            // The fixed 189 dp width matches the slot tiles. The bottom padding
                            // sits inside the drag area, so it takes the place of vertical spacing
                            // between rows.
                            Box(
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .width(189.dp)
                                    .height(97.dp)
                                    .background(Color(0xFFFAFAFA), RoundedCornerShape(12.dp))
                                    .border(1.dp, Color(0xFFF2F2F2), RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                // Source cells use secondaryBanner, like the small slots.
                                Image(
                                    painter = rememberImagePainter(item.secondaryBanner),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                                // A null label is shown as blank text, the same as in the slots.
                                DefaultLabel(
                                    text = item.label ?: "",
                                    modifier = Modifier
                                        .align(Alignment.TopStart)
                                        .padding(16.dp),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
