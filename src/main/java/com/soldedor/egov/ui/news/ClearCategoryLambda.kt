/*
 * Returns a handler that resets the shared category selection to null, which the news column
 * treats as showing all news.
 */
package com.soldedor.egov.ui.news

import androidx.compose.runtime.MutableState
import com.soldedor.egov.data.model.NewsCategoriesEntity

internal fun ClearCategoryLambda(
    selectedNewsCategories: MutableState<NewsCategoriesEntity?>
): () -> Unit = { selectedNewsCategories.value = null }
