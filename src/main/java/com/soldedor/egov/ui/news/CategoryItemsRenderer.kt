/*
 * Renders one category chip per index. It reads the entity from uiState.newsCategories and marks
 * it selected when it equals the shared selection. It then hands NewsCategoriesItemContainer a
 * handler that stores the tapped category and requests that category's news.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.data.model.NewsCategoriesEntity
import com.soldedor.egov.ui.news.components.NewsCategoriesItemContainer

internal fun CategoryItemsRenderer(
    uiState: NewsUiState,
    selectedNewsCategories: MutableState<NewsCategoriesEntity?>,
    onGetNewsByCategory: (NewsCategoriesEntity) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
                val newsCategoryItem = uiState.newsCategories[index]
                val isSelected = newsCategoryItem == selectedNewsCategories.value
                val onSelectCategory = remember(selectedNewsCategories, onGetNewsByCategory) {
                    // The handler is remembered per chip and keyed on both arguments, so it keeps
                    // its identity across recompositions and is rebuilt only when the state holder
                    // or the callback changes.
                    SelectNewsCategoryLambda(selectedNewsCategories, onGetNewsByCategory)
                }

                NewsCategoriesItemContainer(newsCategoryItem, isSelected, onSelectCategory)

                Spacer(Modifier.width((8).dp))
            }
