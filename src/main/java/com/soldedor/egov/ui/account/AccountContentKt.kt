package com.soldedor.egov.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * Stateless screen: all state and events come from the caller; this only lays out the top bar
 * above the list.
 */
@Composable
internal fun AccountContent(
    state: AccountUiState,
    swipeRefreshState: SwipeRefreshState,
    lazyListState: LazyListState,
    onNavigateBack: () -> Unit,
    onTopBarAction: () -> Unit,
    onItemClick: () -> Unit,
    onKycClick: () -> Unit,
    onEmailVerificationClick: () -> Unit,
    onRefresh: () -> Unit
) {
    // weight(1f) on the refresh container lets it take all the height the top bar leaves.
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onTopBarAction becomes the bar's action handler; the title is a fixed literal, not a
        // resource.
        DefaultTopBar(
            title = "Account Settings",
            showBackButton = true,
            onNavigateBack = onNavigateBack,
            onTopBarActions = onTopBarAction
        )

        // Pull-to-refresh gesture is turned off; the state still drives the indicator
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = onRefresh,
            modifier = Modifier.weight(1f),
            swipeEnabled = false
        ) {
            AccountContentSection(
                lazyListState = lazyListState,
                state = state,
                onItemClick = onItemClick,
                onKycClick = onKycClick,
                onEmailVerificationClick = onEmailVerificationClick
            )
        }
    }
}
