/*
 * Navigates to the KYC local graph when the state asks to proceed, then resets the view model
 * state.
 */
package com.soldedor.egov.ui.home

import androidx.navigation.fragment.findNavController
import egov.app.R
import androidx.compose.runtime.State

/**
 * Effect body: navigates to the KYC graph and resets the state.
 */
internal class OnCreateViewEffect6(
    private val uiState: State<HomeUiState>,
    private val fragment: HomeFragment,
    private val model: HomeViewModel
) {
    public suspend operator fun invoke() {
        val s = com.soldedor.egov.ui.home.OnCreateView11.currentUiState(uiState)
        // Navigation happens before the reset, so the request is cleared only after it has been
        // acted on.
        if (s.proceedToKyc != null) {
            fragment.findNavController().navigate(R.id.kyc_local_graph, null)
            model.onResetState()
        }
    }
}
