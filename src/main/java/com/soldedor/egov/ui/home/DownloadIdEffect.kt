/*
 * Suspend effect that opens the download ID dialog through DownloadIdDialogs, wiring in dismiss
 * and confirm callbacks, and then calls the model's onResetState.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.DictApplication
import com.soldedor.egov.util.common.DownloadIdDialogs
import androidx.compose.runtime.State

/** Shows the download ID dialog when showDownloadIdDialog is true and no IDs are downloaded yet. */
internal suspend fun downloadIdEffect(
    uiState: State<HomeUiState>,
    fragment: HomeFragment,
    model: HomeViewModel
) {
    if (uiState.value.showDownloadIdDialog) {
        if (DictApplication.downloadedIds.isEmpty()) {
            // Without an attached activity the function returns here, so the onResetState call at
            // the end is skipped too.
            val activity = fragment.activity ?: return
            DownloadIdDialogs.show(
                ctx = activity,
                onDismissDownloadIdDialog =
                    DismissDownloadIdDialog(
                        fragment = fragment,
                    ),
                onConfirmDownloadIdDialog =
                    ConfirmDownloadIdDialog(
                        fragment = fragment,
                        model = model,
                    ),
            )
        }
    }
    // Reached whenever an activity is present, even when the flag is false or IDs already exist.
    model.onResetState.invoke()
}
