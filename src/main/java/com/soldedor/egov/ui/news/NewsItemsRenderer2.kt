package com.soldedor.egov.ui.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.news.components.NewsItemContainer

/** Renders the all-news item at the given index. */
internal fun NewsItemsRenderer2(
    uiState: NewsUiState,
    onNavigateToWebView: (String) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
                    Spacer(Modifier.height((24).dp))

                    val onOpenNews = remember(onNavigateToWebView) { OpenAllNewsLambda(onNavigateToWebView) }
                    NewsItemContainer(uiState.allNews[index], onOpenNews)

                    Spacer(Modifier.height((24).dp))
                    Divider(color = Color(0xFFF2F2F2))
                }
