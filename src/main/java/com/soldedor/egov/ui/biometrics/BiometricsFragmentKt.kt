/*
 * Builds the fingerprint screen as a white full-size column with a titled top bar above a refresh
 * container that holds the biometrics body. BiometricsContent is declared again in this package
 * with a different parameter list, so the types of a call's arguments decide which one runs. Here
 * the top bar's home button is shown and runs onSuccessBtnClick.
 */
package com.soldedor.egov.ui.biometrics

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.soldedor.egov.ui.components.DefaultTopBar
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

@Composable
fun BiometricsContent(
    uiState: BiometricsUiState,
    swipeRefreshState: SwipeRefreshState,
    scrollState: ScrollState,
    onBackClick: () -> Unit,
    onSuccessBtnClick: () -> Unit,
    onLoad: () -> Unit,
    onSwitchButtonClicked: (Boolean) -> Unit
) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        DefaultTopBar(
            text = "Fingerprint",
            onNavigateBack = onBackClick,
            isNavigateHomeVisible = true,
            onNavigateHome = onSuccessBtnClick
        )

        // Swiping is off, so refreshing shows only when the caller sets swipeRefreshState;
        // weight(1f) fills the height left under the top bar.
        SwipeRefresh(
            modifier  = Modifier.weight(1f),
            state = swipeRefreshState,
            onRefresh = onLoad,
            swipeEnabled = false
        ) {
            // Unlike the other BiometricsContent, this passes three arguments and composes the
            // body directly, with no trailing invocation.
            BiometricsContentBody(scrollState, uiState, onSwitchButtonClicked)
        }
    }
}
