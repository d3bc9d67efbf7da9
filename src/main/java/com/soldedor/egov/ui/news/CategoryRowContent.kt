/*
 * Assembles the horizontal category row in a fixed order: the "All" chip, then one chip per
 * uiState.newsCategories entry with a shared null content type, then a 20 dp trailing spacer. No
 * keys are given, so items are identified by position, and a reordered category list reuses slots
 * by index.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.NewsCategoriesEntity

internal fun CategoryRowContent(
    uiState: NewsUiState,
    selectedNewsCategories: MutableState<NewsCategoriesEntity?>,
    onGetNewsByCategory: (NewsCategoriesEntity) -> Unit
): LazyListScope.() -> Unit = {
            item(content = CategoryAllChipItem(selectedNewsCategories))
            items(
                count = uiState.newsCategories.size,
                key = null,
                contentType = CategoryIndexedContentType(CategoryNullContentType, uiState),
                itemContent = CategoryItemsRenderer(uiState, selectedNewsCategories, onGetNewsByCategory)
            )
            item { //footer
                Spacer(Modifier.width((20).dp))
            }
        }
