/*
 * Updates the dashboard activity's local-nationality flag from the UI state.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import androidx.compose.runtime.State

class SessionPreferenceUpdater(
    private val uiStateDelegate: State<DigitalIdOnlineUiState>
) {

    fun invokeSuspend() {
        // With no sessionManager nothing is set; otherwise the flag is false only when
        // isLocalNationality is true and the user is not logged in, and a null profile gives true.
        uiStateDelegate.value.sessionManager?.let {
            (DictApplication.currentActivity() as SuperDashboardActivity)
                .setLocalNationalityFlag(
                    uiStateDelegate.value.profile
                        ?.isLocalNationality != true || it.isLoggedIn()
                )
        }
    }

}
