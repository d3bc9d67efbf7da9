/*
 * Lays out the account settings screen as a full-size white column, with a top bar above a refresh
 * container that wraps the body. All state and every callback arrive as parameters, so the screen
 * holds no state of its own. Back and home go to the bar. The three navigation callbacks and both
 * states pass on to the body. onLoadGroupSections is wired only as the refresh handler, but
 * swiping is disabled, so a pull gesture does not start it.
 */
package com.soldedor.egov.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
internal fun AccountContent(
    uiState: AccountUiState,
    swipeRefreshState: SwipeRefreshState,
    lazyListState: LazyListState,
    onNavigateBack: () -> Unit,
    onNavigateHome: () -> Unit,
    onNavigateToPersonalInformation: () -> Unit,
    onNavigateToPreferredLanguage: () -> Unit,
    onNavigateToAccessAndControl: () -> Unit,
    onLoadGroupSections: () -> Unit,
) {
    // The column's fillMaxSize lets weight(1f) on the refresh container claim all height left
    // below the top bar.
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onNavigateHome becomes the bar's home action; the title is a fixed literal, not a
        // resource.
        DefaultTopBar(
            text = "Account Settings",
            isNavigateBackVisible = true,
            onNavigateBack = onNavigateBack,
            onNavigateHome = onNavigateHome
        )

        // Pull-to-refresh gesture is turned off; the state still drives the indicator
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = onLoadGroupSections,
            modifier = Modifier.weight(1f),
            swipeEnabled = false
        ) {
            // AccountContentBody returns a function, which is invoked at once as the refresh
            // container's content.
            AccountContentBody(
                lazyListState = lazyListState,
                uiState = uiState,
                onNavigateToPersonalInformation = onNavigateToPersonalInformation,
                onNavigateToPreferredLanguage = onNavigateToPreferredLanguage,
                onNavigateToAccessAndControl = onNavigateToAccessAndControl
            )()
        }
    }
}
