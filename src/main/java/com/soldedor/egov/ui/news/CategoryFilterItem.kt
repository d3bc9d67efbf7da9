/*
 * Produces the first item of the news column. While the shared selection is null, it lays out a 16
 * dp gap and a horizontal featured-news LazyRow. If featured news exist, it also adds a 24 dp gap
 * and a divider. Once a category is selected, the item renders nothing.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.NewsCategoriesEntity

/** Featured news row, shown only while no category is selected. */
internal fun CategoryFilterItem(
    selectedNewsCategories: MutableState<NewsCategoriesEntity?>,
    rowLazyListState: LazyListState,
    uiState: NewsUiState,
    onNavigateToWebView: (String) -> Unit
): @Composable LazyItemScope.() -> Unit = {
            if (selectedNewsCategories.value == null) {
                Spacer(Modifier.height((16).dp))

                // The row's LazyListState comes from the caller, so its scroll offset survives
                // this item leaving and re-entering composition.
                LazyRow(state = rowLazyListState, content = FeaturedRowContent(uiState, onNavigateToWebView))

                if (uiState.featuredNews.isNotEmpty()) {
                    Spacer(Modifier.height((24).dp))
                    Divider(color = Color(0xFFF2F2F2))
                }
            }
    }
