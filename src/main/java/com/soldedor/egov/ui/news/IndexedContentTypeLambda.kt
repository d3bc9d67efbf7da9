package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsEntity

/** Resolves the content type of the category news item at the given index. */
internal fun IndexedContentTypeLambda(
    contentType: (NewsEntity) -> Any?,
    uiState: NewsUiState
): (Int) -> Any? = { index ->
                    contentType
                        .invoke(
                            uiState.categoryNews[index]
                        )
                }
