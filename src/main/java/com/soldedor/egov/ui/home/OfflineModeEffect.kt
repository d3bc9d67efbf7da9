/*
 * Shows or hides the owner's second progress dialog from the offline-mode loading flag, setting
 * its fixed title and description again on every invocation.
 */
package com.soldedor.egov.ui.home

import androidx.compose.runtime.State

class OfflineModeEffect(
    private val owner: HomeFragment,
    private val uiState: State<HomeUiState>
) {
        operator fun invoke() {
        owner.getProgressDialogV2().setTitle("Enabling Offline Mode")
        owner.getProgressDialogV2().setDescription("Downloading resources. Please wait...")
        owner.getProgressDialogV2().isShown = uiState.value.isLoadingEnableOfflineMode
    }
}
