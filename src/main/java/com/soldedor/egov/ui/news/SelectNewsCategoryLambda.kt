/*
 * Returns a chip handler that works in two steps. It first stores the tapped category as the
 * shared selection, which switches the column to its category branch. It then passes that same
 * entity to onGetNewsByCategory to load its news.
 */
package com.soldedor.egov.ui.news

import androidx.compose.runtime.MutableState
import com.soldedor.egov.data.model.NewsCategoriesEntity

internal fun SelectNewsCategoryLambda(
    selectedNewsCategories: MutableState<NewsCategoriesEntity?>,
    onGetNewsByCategory: (NewsCategoriesEntity) -> Unit
): (selectedNewsCategoriesEntity: NewsCategoriesEntity) -> Unit = {
    selectedNewsCategories.value = it
    selectedNewsCategories.value?.let { entity -> onGetNewsByCategory.invoke(entity) }
}
