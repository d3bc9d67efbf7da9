package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsEntity

/** Resolves the content type of the all-news item at the given index. */
internal fun IndexedContentTypeLambda2(
    contentType: (NewsEntity) -> Any?,
    uiState: NewsUiState
): (Int) -> Any? = { index ->
                    contentType
                        .invoke(
                            uiState.allNews[index]
                        )
                }
