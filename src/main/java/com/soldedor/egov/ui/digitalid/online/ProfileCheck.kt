/*
 * Shows the profile details from the current UI state and does nothing while the profile is null.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.compose.runtime.State

internal suspend fun profileCheck(
    fragment: DigitalIdOnlineFragment,
    uiState: State<DigitalIdOnlineUiState>,
) {
    val uiState = uiState.value
    val profile = uiState.profile
    val sessionManager = uiState.sessionManager
    val isLoggedIn = sessionManager?.isLoggedIn ?: false
    if (profile != null) {
        // A local-nationality profile needs a login or fragment.shouldShowProfile, and a null
        // session manager counts as logged out. Other profiles always show.
        if (profile.isLocalNationality && (isLoggedIn || fragment.shouldShowProfile)) {
            fragment.showProfileDetails(profile = profile)
        } else if (!profile.isLocalNationality) {
            fragment.showProfileDetails(profile = profile)
        }
    }
}
