/*
 * Draws the notifications history screen: a top bar, a bold heading, then either an empty-state
 * block or a lazy list of notifications, all inside a pull-to-refresh box. Data flows one way:
 * uiState decides what is shown, pullRefreshState drives both the gesture and the spinner, and the
 * back and action callbacks go to TopBarContainer. The opt-in is needed because the pull-refresh
 * APIs are marked experimental in Compose Material.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.soldedor.egov.ui.history.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.history.components.EmptyStateContainer
import com.soldedor.egov.ui.history.components.TopBarContainer

/**
 * Holds no state of its own. Every value and callback comes from the caller, and listState is
 * passed straight to HistoryNotificationsListContent.
 */
@Composable
fun HistoryNotificationsContent(
    uiState: HistoryNotificationsUiState,
    pullRefreshState: PullRefreshState,
    lazyListState: LazyListState,
    onNavigateBack: () -> Unit,
    onActionClick: () -> Unit,
    listState: ListState
) {
    // The pull-refresh modifier sits on the outer Box, so a pull over either the list or the empty
    // state reaches the same PullRefreshState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // isShowMore is true only while at least one loaded notification has isUnRead == 1, so
            // an empty or fully read list passes false.
            TopBarContainer(
                text = "History",
                isShowMore = (uiState.notifications.any { it.isUnRead == 1 }),
                onNavigateBack = onNavigateBack,
                onNavigateMore = onActionClick
            )
            Spacer(modifier = Modifier.height(16.dp))
            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                text = "Notifications",
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )
            // With no notifications, the list is replaced by the empty state, which still uses the
            // full height.
            if (uiState.notifications.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(127.dp))
                    EmptyStateContainer(type = "NOTIFICATIONS")
                }
                // Leaves only the Column's lambda, so the spacer and LazyColumn below are skipped.
                // The PullRefreshIndicator lies outside the Column and is still drawn.
                return@Column
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The list items come from calling HistoryNotificationsListContent, which builds them
            // from uiState and listState. Passing lazyListState keeps the scroll position across
            // recompositions.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                content = HistoryNotificationsListContent(uiState, listState)
            )
        }
        // Because it is placed after the Column inside the Box, it is drawn on top.
        // isLoadingNotifications is set for every load, paging ones included, so the spinner shows
        // for those too.
        PullRefreshIndicator(
            refreshing = uiState.isLoadingNotifications,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
