/*
 * Draws the eGovDocs history screen from a HistoryEGovDocsUiState: a top bar, a section label, and
 * then either an empty-state panel or a lazy list of documents, all inside a Box that handles
 * pull-to-refresh. The caller owns the PullRefreshState, the LazyListState and the ListState, and
 * passes callbacks for back, the more-options action and a tapped document. The list's last row
 * also carries a footer: a spinner while a further page loads, or an end label once paging is
 * exhausted. The refresh indicator is drawn over everything and follows isLoadingEGovDocs.
 */
package com.soldedor.egov.ui.history.egovdocs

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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.history.egovdocs.components.EGovDocItemContainer
import com.soldedor.egov.ui.history.components.EmptyStateContainer
import com.soldedor.egov.ui.history.components.TopBarContainer

/**
 * Holds no state of its own, so what it shows changes only when uiState, listState or the hoisted
 * scroll and refresh states change.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HistoryEGovDocsContent(
    uiState: HistoryEGovDocsUiState,
    pullRefreshState: PullRefreshState,
    onBack: () -> Unit,
    onOptionsClick: () -> Unit,
    listState: ListState,
    columnLazyListState: LazyListState,
    onEGovDocsClick: (NotifDocsEntity) -> Unit,
    ) {

    // pullRefresh turns downward over-scroll from a scrollable child into refresh progress on
    // pullRefreshState. The gesture arrives through nested scrolling, so the content below must be
    // scrollable for a pull to register.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        Column {

            // The more button is offered only while at least one loaded document has isUnread
            // equal to 1, so an empty list or a fully read one hides it.
            val enableMarkAllRead = uiState.eGovDocs.any { it.isUnread == 1 }

            TopBarContainer(
                text = "History",
                isShowMore = enableMarkAllRead,
                onNavigateBack = onBack,
                onNavigateMore = onOptionsClick
            )

            Spacer(modifier = Modifier.height(16.dp))

            DefaultLabel(
                "eGovDocs",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color.Black,
                fontWeight = FontWeight.SemiBold
            )

            // With no documents there is no LazyColumn, so the empty state sits in a vertically
            // scrollable Column to keep pull-to-refresh working on an empty screen.
            if (uiState.eGovDocs.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(127.dp))
                    EmptyStateContainer(type = "EGOVDOCS")
                }
            } else {

                Spacer(modifier = Modifier.height(8.dp))

                // Passing the caller's columnLazyListState keeps the scroll position outside this
                // function, where the caller can read it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = columnLazyListState
                ) {
                    // Keys must be unique across the list. A repeated id makes the lazy list
                    // throw.
                    itemsIndexed(
                        items = uiState.eGovDocs, { _, item -> item.id ?: 0L }) { index, item ->

                        EGovDocItemContainer(
                            eGovDocsNotification = item,
                            onSelectEgovDocs = onEGovDocsClick
                        )

                        // The footer is drawn inside the last item rather than as its own item, so
                        // it appears only when that item is composed and scrolls with it. For any
                        // other listState nothing is added.
                        when {
                            // Example: with 30 documents lastIndex is 29, so only item 29 shows
                            // the spinner while the next page is being fetched.
                            listState == ListState.PAGINATING && index == uiState.eGovDocs.lastIndex -> {
                                Spacer(modifier = Modifier.height(5.dp))
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.TopCenter
                                ) {
                                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                                }
                            }

                            // The view model sets PAGINATION_EXHAUST when a further page is asked
                            // for but the previous fetch came back with fewer than 15 documents.
                            listState == ListState.PAGINATION_EXHAUST && index == uiState.eGovDocs.lastIndex -> {
                                Spacer(modifier = Modifier.height(5.dp))
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.TopCenter
                                ) {
                                    Spacer(modifier = Modifier.height(10.dp))
                                    DefaultLabel(text = "End of Results", textAlign = TextAlign.Center)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Placed after the Column so it draws on top. isLoadingEGovDocs is set for every page
        // load, not only for refreshes, so the indicator also shows while a further page loads.
        PullRefreshIndicator(
            refreshing = uiState.isLoadingEGovDocs,
            state = pullRefreshState,
            modifier = Modifier.align(alignment = Alignment.TopCenter)
        )

    }

}
