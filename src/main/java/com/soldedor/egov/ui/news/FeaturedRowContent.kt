/*
 * Fills the featured-news LazyRow with a 24 dp leading spacer, one position-identified card per
 * uiState.featuredNews entry, and a 24 dp trailing spacer. When the list is empty, only the two
 * spacers are emitted.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun FeaturedRowContent(
    uiState: NewsUiState,
    onNavigateToWebView: (String) -> Unit
): LazyListScope.() -> Unit = {
        item {
            Spacer(Modifier.width((24).dp))
        }
        items(
            count = uiState.featuredNews.size,
            key = null,
            contentType = FeaturedIndexedContentType(FeaturedNullContentType, uiState),
            itemContent = FeaturedItemsRenderer(uiState, onNavigateToWebView)
        )
        item { //footer
            Spacer(Modifier.width((24).dp))
        }
    }
