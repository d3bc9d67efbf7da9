/*
 * Wraps the news screen body in a full-size LazyColumn. It returns a composable lambda that binds
 * the caller's columnLazyListState and builds every item through NewsLazyColumnContent, forwarding
 * the shared selection, the featured row's state, the UI state, the navigation callback and the
 * pagination state unchanged. Both list states come from the caller, so scroll positions outlive
 * this lambda.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.data.model.NewsCategoriesEntity

internal fun NewsColumnContent(
    columnLazyListState: LazyListState,
    selectedNewsCategories: MutableState<NewsCategoriesEntity?>,
    rowLazyListState: LazyListState,
    uiState: NewsUiState,
    onNavigateToWebView: (String) -> Unit,
    listState: ListState
): @Composable () -> Unit = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = columnLazyListState,
                content = NewsLazyColumnContent(selectedNewsCategories, rowLazyListState, uiState, onNavigateToWebView, listState)
            )
        }
