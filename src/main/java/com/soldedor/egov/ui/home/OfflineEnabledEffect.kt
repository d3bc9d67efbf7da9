package com.soldedor.egov.ui.home

import androidx.compose.runtime.State
import com.soldedor.egov.util.common.showCustomDialogSuccess
import egov.app.R

/**
 * Shows the offline-enabled success dialog once isGoIdCallbackSuccess is true, then clears the
 * state through the view model.
 */
suspend fun HomeFragment.offlineEnabledEffect(
    uiState: State<HomeUiState>,
    model: HomeViewModel
) {
    val isGoIdCallbackSuccess = uiState.value.isGoIdCallbackSuccess
    if (isGoIdCallbackSuccess == true) {
        // A detached fragment returns early, so the reset below is skipped and the flag stays set.
        val activity = activity ?: return
        val title = getString(R.string.offline_enabled_title)
        val message = getString(R.string.offline_enabled_message)
        val closeText = getString(R.string.close)
        showCustomDialogSuccess(
            activity,
            R.drawable.image_success,
            title,
            message,
            false,
            btnText = closeText,
            cancelable = true
        )
        model.onResetState.invoke()
    }
}
