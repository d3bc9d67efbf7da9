/*
 * Lays out a full-size column with a top bar wired to onBack above a refresh container that holds
 * the biometrics body; the UI state, refresh state, scroll state and all callbacks come from the
 * caller and pass straight through.
 */
package com.soldedor.egov.ui.biometrics

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
fun BiometricsContent(
    state: BiometricsUiState,
    swipeRefreshState: SwipeRefreshState,
    scrollState: ScrollState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onSwitchChanged: (Boolean) -> Unit,
    onNavigateToLogin: () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        DefaultTopBar(
            text = "",
            onNavigateBack = onBack,
            onNavigateHome = {}
        )
        // weight(1f) gives this container the height left under the top bar; swiping is off, so
        // the refresh indicator follows swipeRefreshState as the caller sets it.
        SwipeRefresh(
            modifier  = Modifier.weight(1f),
            state = swipeRefreshState,
            onRefresh = onRefresh,
            swipeEnabled = false
        ) {
            // The body call returns a function, and the trailing () invokes it to emit the
            // content.
            BiometricsContentBody(scrollState, onNavigateToLogin, state, onSwitchChanged)()
        }
    }
}
