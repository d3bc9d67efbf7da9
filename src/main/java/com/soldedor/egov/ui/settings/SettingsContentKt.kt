/*
 * Draws the settings screen as a top bar titled Settings above a lazy list inside a
 * pull-to-refresh container whose swipe gesture is turned off. For each group in the UI state, the
 * list adds one header item followed by one item per row. Taps on a row are passed up through
 * onSelectItemSection. Refresh state, scroll position and all callbacks come from the caller.
 */
package com.soldedor.egov.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings.ui.SettingsUiState
import com.soldedor.egov.ui.components.DefaultTopBar
import com.soldedor.egov.ui.settings.components.HeaderContainer
import com.soldedor.egov.ui.settings.components.ItemSectionContainer
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
fun SettingsContent(
    uiState: SettingsUiState,
    swipeRefreshState: SwipeRefreshState,
    lazyListState: LazyListState,
    onRefresh: () -> Unit,
    onSelectItemSection: (ItemSection) -> Unit,
    onNavigateBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        // The home action is an empty lambda, so only back navigation does anything.
        DefaultTopBar(text = "Settings", onNavigateBack = onNavigateBack, onNavigateHome = {})

        // With swiping disabled, the refresh indicator only follows swipeRefreshState as the
        // caller sets it. weight(1f) gives the list the height left below the top bar.
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = onRefresh,
            modifier = Modifier.weight(1f),
            swipeEnabled = false
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
            ) {
                // Each group adds 1 + items.size lazy items, so a group with 3 rows adds 4.
                uiState.groupSections.forEach { groupSection ->
                    item {
                        Spacer(modifier = Modifier.size(24.dp))

                        HeaderContainer(text = groupSection.title)

                        Spacer(modifier = Modifier.size(24.dp))
                    }

                    items(
                        count = groupSection.items.size,
                        contentType = { null }) { itemSectionIndex ->
                        ItemSectionContainer(
                            itemSection = groupSection.items[itemSectionIndex],
                            onSelectItemSection = onSelectItemSection
                        )

                        // This gap follows every row, including the last row of a group.
                        Spacer(modifier = Modifier.size(42.dp))
                    }
                }
            }
        }
    }
}
