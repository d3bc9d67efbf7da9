/*
 * Draws the notification history screen from a HistoryUiState, with all clicks passed to the
 * caller's callbacks. A full-screen Box handles the pull-to-refresh gesture and holds a scrollable
 * Column (a top bar above the category and banner list) plus a refresh indicator. The caller owns
 * the pull-refresh and scroll states.
 */
package com.soldedor.egov.ui.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.database.local.entity.NotifBannerEntity
import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.ui.history.components.CategoriesContainer
import com.soldedor.egov.ui.history.components.TopBarContainer

/**
 * The pull-refresh APIs used here are marked experimental in Material, so the opt-in is needed for
 * this to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HistoryContent(
    uiState: HistoryUiState,
    pullRefreshState: PullRefreshState,
    scrollState: ScrollState,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
    onCategoryClick: (NotifEntity) -> Unit,
    onBannerClick: (NotifBannerEntity) -> Unit
) {
    // Putting pullRefresh on the outer Box makes the whole screen respond to the pull gesture.
    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState)
        ) {
            // A null unreadCount counts as zero, so counts [null, 0, 3] give true and an empty
            // list gives false.
            val hasUnread = uiState.notifications.any { (it.unreadCount ?: 0) > 0 }

            TopBarContainer(
                text = "History",
                isShowMore = hasUnread,
                onNavigateBack = onBackClick,
                onNavigateMore = onActionClick
            )

            Spacer(modifier = Modifier.height(8.dp))

            CategoriesContainer(
                categories = uiState.notifications,
                onCategoryClick = onCategoryClick,
                banners = uiState.notificationBanners,
                onBannerClick = onBannerClick
            )
        }

        // The indicator follows isLoading, not only the pull gesture. Because it comes after the
        // Column, it is drawn on top of the content.
        PullRefreshIndicator(
            refreshing = uiState.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
