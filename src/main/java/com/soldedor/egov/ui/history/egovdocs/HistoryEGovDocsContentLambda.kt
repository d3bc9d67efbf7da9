/*
 * Wraps one call to HistoryEGovDocsContent in a composable function object: the constructor
 * captures the UI state, the refresh and scroll states and three callbacks, and invoke passes them
 * on unchanged under the parameter names that function expects, such as onBack and onOptionsClick.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.soldedor.egov.ui.history.egovdocs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import com.soldedor.egov.data.database.local.entity.NotifDocsEntity
import com.soldedor.egov.data.model.ListState

class HistoryEGovDocsContentLambda(private val uiState: HistoryEGovDocsUiState, private val pullRefreshState: PullRefreshState, private val onNavigateBack: () -> Unit, private val onNavigateMore: () -> Unit, private val listState: ListState, private val columnLazyListState: LazyListState, private val onSelectEgovDocs: (NotifDocsEntity) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument comes from a private val set at construction, so showing newer state
        // needs a new instance.
        HistoryEGovDocsContent(
            uiState = uiState,
            pullRefreshState = pullRefreshState,
            onBack = onNavigateBack,
            onOptionsClick = onNavigateMore,
            listState = listState,
            columnLazyListState = columnLazyListState,
            onEGovDocsClick = onSelectEgovDocs
        )
    }
}
