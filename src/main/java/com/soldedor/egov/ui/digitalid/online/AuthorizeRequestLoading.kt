/*
 * Copies the authorize-request loading flag from the current UI state onto the fragment's loading
 * indicator.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.compose.runtime.State

internal suspend fun authorizeRequestLoading(
    fragment: DigitalIdOnlineFragment,
    uiState: State<DigitalIdOnlineUiState>,
) {
    fragment.loadingIndicator().setLoading(uiState.value.isLoadingAuthorizeRequest)
}
