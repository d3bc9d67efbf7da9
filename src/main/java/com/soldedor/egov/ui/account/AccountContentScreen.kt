/*
 * Wraps AccountContent in an invokable class. The constructor captures the UI state, the
 * swipe-refresh and list states, and the navigation and reload callbacks. The invoke method passes
 * each of them on unchanged under the same name. The class holds no state or logic of its own.
 */
package com.soldedor.egov.ui.account

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal class AccountContentScreen(
    private val uiState: AccountUiState,
    private val swipeRefreshState: SwipeRefreshState,
    private val lazyListState: LazyListState,
    private val onNavigateBack: () -> Unit,
    private val onNavigateHome: () -> Unit,
    private val onNavigateToPersonalInformation: () -> Unit,
    private val onNavigateToPreferredLanguage: () -> Unit,
    private val onNavigateToAccessAndControl: () -> Unit,
    private val onLoadGroupSections: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Every constructor value goes to the parameter with the same name, so adding a callback
        // means changing both the constructor and this call.
        AccountContent(
            uiState = uiState,
            swipeRefreshState = swipeRefreshState,
            lazyListState = lazyListState,
            onNavigateBack = onNavigateBack,
            onNavigateHome = onNavigateHome,
            onNavigateToPersonalInformation = onNavigateToPersonalInformation,
            onNavigateToPreferredLanguage = onNavigateToPreferredLanguage,
            onNavigateToAccessAndControl = onNavigateToAccessAndControl,
            onLoadGroupSections = onLoadGroupSections,
        )
    }
}
