/*
 * Lists the dashboard's states and one-shot events as one sealed class, so a when over them can be
 * checked for completeness. The cases with data carry a message, a loading flag or the profile;
 * the rest are singleton objects.
 */
package com.soldedor.egov.ui.dashboard

import com.soldedor.egov.data.model.Profile

/**
 * What SuperDashboardViewModel tells the dashboard to show or open next.
 */
sealed class DashboardState {
    data class LoadingState(val isLoading: Boolean) : DashboardState()
    data class ErrorState(val message: String) : DashboardState()
    data class KycAttemptError(val message: String) : DashboardState()
    data class OtpConfirmed(val message: String) : DashboardState()
    data class ShowProfile(val profile: Profile) : DashboardState()
    object KycAttemptPassed : DashboardState()
    object NotBasicAccount : DashboardState()
    object EmailVerified : DashboardState()
    object ProfileNotPending : DashboardState()
    object NavigateToNews : DashboardState()
    object NavigateToQrScanConsent : DashboardState()
    object OtpResent : DashboardState()
}
