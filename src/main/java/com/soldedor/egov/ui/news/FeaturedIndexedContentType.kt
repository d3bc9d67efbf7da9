/*
 * Maps an index to the content type of the uiState.featuredNews entry at that index, which is the
 * form that items() expects.
 */
package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsEntity

internal fun FeaturedIndexedContentType(
    contentType: (NewsEntity) -> Any?,
    uiState: NewsUiState
): (Int) -> Any? = { index ->
                contentType
                    .invoke(
                        uiState.featuredNews[index]
                    )
            }
