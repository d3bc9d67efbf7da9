/*
 * Lays out the SIM registration screen: a top bar over a pull-to-refresh area. A refresh calls
 * onGetTelcos, and the body comes from SimCardRegistrationServiceLazyContent.
 */
package com.soldedor.egov.ui.services.simcardregistration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.soldedor.egov.data.model.Telco
import com.soldedor.egov.ui.components.DefaultTopBar

// The SIM card registration screen: the telcos, one card each; pulling reloads them.
@Composable
fun SimCardRegistrationServiceContent(
    uiState: SimCardRegistrationServiceUiState,
    swipeRefreshState: SwipeRefreshState,
    lazyListState: LazyListState,
    onNavigateBack: () -> Unit,
    onGetTelcos: () -> Unit,
    onSelectTelco: (Telco) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // onNavigateHome is an empty lambda, so the bar's home action does nothing on this screen.
        DefaultTopBar(text = "SIM Card Registration", onNavigateBack = onNavigateBack, onNavigateHome = {})
        // Whether the spinner shows depends only on swipeRefreshState, which this function does
        // not change.
        SwipeRefresh(state = swipeRefreshState, onRefresh = onGetTelcos) {
            // The builder returns a composable lambda, and the trailing () calls it right away
            // inside the refresh area.
            SimCardRegistrationServiceLazyContent(uiState, lazyListState, onSelectTelco)()
        }
    }
}
