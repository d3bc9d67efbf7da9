/*
 * Maps an index to the content type of the uiState.newsCategories entry at that index, which is
 * the index-based form that items() expects.
 */
package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsCategoriesEntity

internal fun CategoryIndexedContentType(
    contentType: (NewsCategoriesEntity) -> Any?,
    uiState: NewsUiState
): (Int) -> Any? = { index ->
                contentType
                    .invoke(
                        uiState.newsCategories[index]
                    )
            }
