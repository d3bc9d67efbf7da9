package com.soldedor.egov.ui.home

import androidx.compose.runtime.State

/**
 * Reads the home state held by the composition, for the effects and the content.
 */
internal object OnCreateView11 {
    fun currentUiState(uiState: State<HomeUiState>): HomeUiState = uiState.value
}
