package com.soldedor.egov.ui.home

import androidx.compose.runtime.State

/**
 * Effect body: shows the e-mail verification timer and resets the state.
 */
internal class OnCreateViewEffect3(
    private val uiState: State<HomeUiState>,
    private val fragment: HomeFragment,
    private val model: HomeViewModel
) {
    public suspend operator fun invoke() {
        val s = com.soldedor.egov.ui.home.OnCreateView11.currentUiState(uiState)
        // Any non-null value triggers this. The state is reset right after the timer is shown.
        if (s.showEmailVerificationTimer != null) {
            fragment.startEmailVerificationTimer()
            model.onResetState()
        }
    }
}
