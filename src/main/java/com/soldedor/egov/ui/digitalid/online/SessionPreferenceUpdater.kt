package com.soldedor.egov.ui.digitalid.online

import app.prefs.CodecUtil
import androidx.compose.runtime.State

class SessionPreferenceUpdater(
    private val uiStateDelegate: State<DigitalIdOnlineUiState>
) {

    /**
     * Does nothing while the state holds no sessionManager.
     */
    fun invokeSuspend() {
        OnCreateViewLambdas.uiStateOf(uiStateDelegate).sessionManager?.let {
            CodecUtil.requireSuperDashboardActivity()
                .setLocalNationalityFlag(
                    OnCreateViewLambdas.uiStateOf(uiStateDelegate).profile
                        ?.isLocalNationality != true || it.isSessionActive()
                )
        }
    }

}
