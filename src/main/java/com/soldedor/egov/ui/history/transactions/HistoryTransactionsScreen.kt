/*
 * Renders the transactions history screen from a HistoryTransactionsUiState. A pull-to-refresh box
 * wraps a scrolling column holding a top bar, a section label, and then either an empty-state
 * block or one row per transaction followed by an end-of-results label. The caller owns the
 * refresh and scroll states and the navigation callbacks. The screen reads only
 * uiState.transactions and uiState.isLoading, and the refresh indicator is drawn over the column.
 */
package com.soldedor.egov.ui.history.transactions

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.history.components.EmptyStateContainer
import com.soldedor.egov.ui.history.components.TopBarContainer
import com.soldedor.egov.ui.history.transactions.components.TransactionItemContainer

import theme.ColorPalette

/**
 * The opt-in is needed because PullRefreshState, pullRefresh and PullRefreshIndicator are
 * experimental Compose Material APIs.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun HistoryTransactionsContent(
    uiState: HistoryTransactionsUiState,
    pullRefreshState: PullRefreshState,
    scrollState: ScrollState,
    onNavigateBack: () -> Unit,
    onNavigateMore: () -> Unit
) {
    // pullRefresh sits on the outer Box so that drags and overscroll from the scrolling column
    // below reach pullRefreshState through nested scrolling.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // verticalScroll scrolls the whole column, so every transaction row is composed at once
        // rather than lazily.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            TopBarContainer(
                text = "History",
                isShowMore = false,
                onNavigateMore = onNavigateMore,
                onNavigateBack = onNavigateBack
            )

            Spacer(modifier = Modifier.height(16.dp))

            DefaultLabel(
                text = "Transactions",
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color.Black,
                fontWeight = FontWeight.Medium,
            )

            // An empty list, including the default listOf() of a fresh state, shows the
            // empty-state block. Otherwise each entry adds 8.dp plus a row, so three transactions
            // give 8.dp, then three times (8.dp plus a row), then the 32.dp gap before the end
            // label.
            when {
                uiState.transactions.isEmpty() -> {

                    Spacer(modifier = Modifier.height(127.dp))

                    EmptyStateContainer(type = "TRANSACTIONS")
                }

                else -> {

                    Spacer(modifier = Modifier.height(8.dp))

                    // The element is never read, so each entry renders the same argument-less item
                    // container; only the list's size affects the output.
                    uiState.transactions.forEach { _ ->

                        Spacer(modifier = Modifier.height(8.dp))

                        TransactionItemContainer()
                    }

                    Spacer(modifier = Modifier.height(32.dp))

                    DefaultLabel(
                        text = "End of Results",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        color = ColorPalette.secondaryText,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }

        // Declared after the column so it draws on top. It shows while uiState.isLoading is true,
        // not just during the gesture.
        PullRefreshIndicator(
            refreshing = uiState.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
