/*
 * Builds a full-screen list of services for one sub-agency, with a top bar above a pull-to-refresh
 * list. The caller owns all state (UI state, swipe state, list state), and this composable only
 * passes it down. Pull gestures go to onRefresh, and item taps go to onServiceClick through
 * SubAgencyContentList.
 */
package com.soldedor.egov.ui.services.sub_agency

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
fun SubAgenciesServiceContent(
    title: String,
    uiState: SubAgencyUiState,
    swipeState: SwipeRefreshState,
    listState: LazyListState,
    onRefresh: () -> Unit,
    onServiceClick: (SubAgencyEntity) -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DefaultTopBar(
            title = "$title Services",
            onBackClick = onBack,
            onActionClick = {}
        )

        SwipeRefresh(
            state = swipeState,
            onRefresh = onRefresh,
            modifier = Modifier.weight(1f),
        ) {
            SubAgencyContentList(
                uiState = uiState,
                listState = listState,
                onResourceClick = onServiceClick
            )
        }
    }
}
