/*
 * Draws one featured-news card per index, followed by a 16 dp gap. Tapping a card passes its
 * entity to a remembered handler that opens the entity's redirect address through
 * onNavigateToWebView. The handler is keyed only on the callback, so each card rebuilds it only
 * when that callback changes.
 */
package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.news.components.FeaturedNewsItemContainer

internal fun FeaturedItemsRenderer(
    uiState: NewsUiState,
    onNavigateToWebView: (String) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
                val onOpenFeaturedNews = remember(onNavigateToWebView) { OpenFeaturedNewsLambda(onNavigateToWebView) }
                FeaturedNewsItemContainer(uiState.featuredNews[index], onOpenFeaturedNews)
                Spacer(Modifier.width((16).dp))
            }
