/*
 * Registers a fragment result listener for the e-travel success key, but only once the current
 * state lists app services, since the listener it installs searches those services for the travel
 * service when a result arrives.
 */
package com.soldedor.egov.ui.home

import androidx.compose.runtime.State
import androidx.fragment.app.setFragmentResultListener

/**
 * Effect body: once services are loaded, listens for the e-travel result.
 */
internal class OnCreateViewEffect2(
    private val fragment: HomeFragment,
    private val uiState: State<HomeUiState>
) {
    public suspend operator fun invoke() {
        val s = com.soldedor.egov.ui.home.OnCreateView11.currentUiState(uiState)
        val appServices = s.appServices
        if (appServices.isNotEmpty()) {
            this@OnCreateViewEffect2.fragment.setFragmentResultListener(
                "e_travel_service_success",
                com.soldedor.egov.ui.home.OnCreateViewLambda2Listener(this@OnCreateViewEffect2.uiState, this@OnCreateViewEffect2.fragment)
            )
        }
    }
}
