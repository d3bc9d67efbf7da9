/*
 * Shows or hides the fragment's progress dialog, with fixed waiting text, according to the
 * enable-offline-mode loading flag.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.compose.runtime.State

internal suspend fun offlineModeVerification(
    fragment: DigitalIdOnlineFragment,
    uiState: State<DigitalIdOnlineUiState>,
) {
    fragment.progressDialog().setTitle("Please wait...")
    fragment.progressDialog().setDescription("Your details is being verified. Please don’t close the app.")
    fragment.progressDialog().isShown = uiState.value.isLoadingEnableOfflineMode
}
