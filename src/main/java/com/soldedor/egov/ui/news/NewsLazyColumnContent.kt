/*
 * Declares the news column's items in a fixed order: the featured-row item, then either the
 * selected category's news or all news, then the pagination footer. The branch is chosen by
 * reading selectedNewsCategories.value while the list content is built, so selecting or clearing a
 * category swaps the middle section.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.soldedor.egov.data.model.ListState
import com.soldedor.egov.data.model.NewsCategoriesEntity

internal fun NewsLazyColumnContent(
    selectedNewsCategories: MutableState<NewsCategoriesEntity?>,
    rowLazyListState: LazyListState,
    uiState: NewsUiState,
    onNavigateToWebView: (String) -> Unit,
    listState: ListState
): LazyListScope.() -> Unit = {
                item(content = CategoryFilterItem(selectedNewsCategories, rowLazyListState, uiState, onNavigateToWebView))  //Featured News

                if (selectedNewsCategories.value != null) {

                    // This empty-state item is always added in the category branch but draws only
                    // when its own emptiness check passes; otherwise it is an empty slot.
                    item(content = NoCategoryNewsItem(uiState))

                    items(
                        count = uiState.categoryNews.size,
                        key = null,
                        contentType = IndexedContentTypeLambda(NullContentTypeLambda, uiState),
                        itemContent = NewsItemsRenderer(uiState, onNavigateToWebView)
                    )
                } else {
                    // The unfiltered branch uses the same placeholder pattern, with the emptiness
                    // check driven by uiState.allNews.
                    item(content = NoAllNewsItem(uiState))

                    items(
                        count = uiState.allNews.size,
                        key = null,
                        contentType = IndexedContentTypeLambda2(NullContentTypeLambda2, uiState),
                        itemContent = NewsItemsRenderer2(uiState, onNavigateToWebView)
                    )
                }

                item(content = ListFooterItem(listState))
            }
