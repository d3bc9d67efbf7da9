/*
 * Shows a success dialog once the state reports that the offline callback succeeded, then resets
 * the state.
 */
package com.soldedor.egov.ui.home

import androidx.compose.runtime.State
import com.soldedor.egov.util.extension.DialogExtensions
import egov.app.R

suspend fun HomeFragment.offlineEnabledEffect(
    uiState: State<HomeUiState>,
    model: HomeViewModel
) {
    val isGoIdCallbackSuccess = uiState.value.isGoIdCallbackSuccess
    // A null or false flag skips both the dialog and the reset.
    if (isGoIdCallbackSuccess == true) {
        // A detached fragment returns early without resetting, so the flag stays set until a later
        // call.
        if (activity == null) return
        val title = getString(R.string.offline_enabled_title)
        val message = getString(R.string.offline_enabled_message)
        val closeText = getString(R.string.close)
        DialogExtensions.showDialog(
            fragment = this,
            iconResId = R.drawable.image_success,
            title = title,
            message = message,
            topButtonText = closeText
        )
        // The reset happens only after the dialog has been requested.
        model.onResetState.invoke()
    }
}
