/*
 * Builds a screen with a top bar, a refreshable list area and a bottom panel holding an update
 * button. All data comes in through SelteVioUiState, and every user action goes back out through a
 * callback, so the only state kept here is the list's scroll position. The list callbacks pass
 * straight through to selteVioItems.
 */
package com.soldedor.egov.ui.services.suggested

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import egov.app.R

@Composable
fun SelteVioContent(
    state: SelteVioUiState,
    swipeRefreshState: SwipeRefreshState,
    onSourceServiceClick: () -> Unit,
    onResetClick: () -> Unit,
    onRefresh: () -> Unit,
    onDragAndDropService: (Int, Int) -> Unit,
    onRemoveServiceButtonClick: (Int) -> Unit,
    onUpdateServiceButtonClick: () -> Unit,
    onSelteVioClick: (Int) -> Unit,
    onAddServiceClick: (Int) -> Unit
) {
    // Remembered at this level so the scroll position survives recomposition and can be handed to
    // selteVioItems.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // With rightButton set to true the bar shows a second button, and it reports to
        // onResetClick while the left one reports to onSourceServiceClick.
        DefaultTopBar(
            title = stringResource(R.string.suggested_services_title),
            rightButton = true,
            onLeftClick = onSourceServiceClick,
            onRightClick = onResetClick
        )
        // Weight 1f gives this area all the height left after the top bar and bottom panel, which
        // keeps the update button pinned to the bottom; swipeEnabled = false turns off the pull
        // gesture.
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = onRefresh,
            modifier = Modifier
                .weight(1f),
            swipeEnabled = false
        ) {
            // The drag callback takes two Int values, while the remove, add and item-click
            // callbacks each take one.
            selteVioItems(
                listState = listState,
                state = state,
                onSelteVioClick = onSelteVioClick,
                onDragAndDropService = onDragAndDropService,
                onRemoveServiceButtonClick = onRemoveServiceButtonClick,
                onAddServiceClick = onAddServiceClick
            )
        }

        // The bottom panel sits outside the refreshable area, so the list scrolls without moving
        // the update button.
        Column(
            modifier = Modifier
                .background(Color(0xFFFAFAFA), RectangleShape)
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 24.dp)
        ) {
            // The button stays disabled until isNeedToUpdate() finds the targets differ from the
            // custom list, in entries or in their order.
            DefaultButton(
                onClick = onUpdateServiceButtonClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isNeedToUpdate(),
                text = stringResource(R.string.suggested_services_update)
            )
        }
    }
}
