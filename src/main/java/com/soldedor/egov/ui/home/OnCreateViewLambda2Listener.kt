/*
 * Handles the e-travel success result: when the bundle flag is set and exactly one app service is
 * a travel service, it opens that service through the fragment and unregisters itself.
 */
package com.soldedor.egov.ui.home

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.fragment.app.clearFragmentResultListener

/**
 * Handles the result posted under "e_travel_service_success" and opens the single travel service.
 */
internal class OnCreateViewLambda2Listener(
    private val uiState: State<HomeUiState>,
    private val fragment: HomeFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing key reads as false.
        val success = bundle.getBoolean("is_show_e_travel_sso", false)

        // singleOrNull yields null when no service code contains TRAVEL (ignoring case) or when
        // two or more do; either way the handler returns and stays registered.
        val service = com.soldedor.egov.ui.home.OnCreateView11.currentUiState(uiState)
            .appServices
            .filter { service -> service.code.toString().contains("TRAVEL", true) }
            .singleOrNull()
            ?: return

        if (!success) {
            return
        } else {
            with(fragment) {
                // Null text fields become empty strings, and the icon tries redirectIconUrl and
                // then iconUrl. A withSSO of 1 gives true, a null withSSO is passed as 0, and the
                // version defaults to v1.
                openService(service.name ?: "",
                    service.alias ?: "",
                    service.description ?: "",
                    service.redirectUrl ?: "",
                    service.redirectIconUrl ?: service.iconUrl ?: "",
                    service.withSSO == 1,
                    service.withSSO ?: 0,
                    service.version ?: "v1",
                    service.partnerCode ?: ""
                )
                // The listener is cleared only after a successful open, so the earlier returns
                // leave it in place for a later result.
                this@OnCreateViewLambda2Listener.fragment.clearFragmentResultListener("e_travel_service_success")
            }
        }
    }
}
