/*
 * Draws the preferred-language screen as a full-size white column with a top bar over a
 * swipe-refresh area holding the language list; the caller owns the state and callbacks, with back
 * mapped to onBack, home to onAction and a language tap to onLanguageSelected.
 */
package com.soldedor.egov.ui.account.preferredlanguage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
fun PreferredLanguageContent(
    state: PreferredLanguageUiState,
    swipeRefreshState: SwipeRefreshState,
    listState: LazyListState,
    onBack: () -> Unit,
    onAction: () -> Unit,
    onRefresh: () -> Unit,
    onLanguageSelected: (Language) -> Unit,
) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        DefaultTopBar("Preferred Language", isNavigateBackVisible = true, onNavigateBack = onBack, onNavigateHome = onAction)

        // Swiping is disabled, so the spinner only reflects swipeRefreshState and no pull gesture
        // calls onRefresh.
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = onRefresh,
            modifier = Modifier.weight(1f),
            swipeEnabled = false,
        ) {
            PreferredLanguageLazyColumn(listState, state, onLanguageSelected)
        }
    }
}
