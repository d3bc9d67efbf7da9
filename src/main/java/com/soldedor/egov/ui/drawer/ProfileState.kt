/*
 * Lists each outcome the profile drawer can react to as one sealed type, so an exhaustive when
 * must cover every case. Loading carries a flag to show or hide progress. Error, KycAttemptFailed
 * and EmailOtpConfirmed carry a message to show. The data objects stand for navigation or dialog
 * requests with no payload.
 */
package com.soldedor.egov.ui.drawer

import com.soldedor.egov.data.model.Profile

/** What the profile drawer shows or does next. */
sealed class ProfileState {
    data class Loading(val isLoading: Boolean) : ProfileState()
    data class Success(val profile: Profile) : ProfileState()
    data class Error(val message: String) : ProfileState()
    data object Logout : ProfileState()
    data object ShowAboutPage : ProfileState()
    data object ShowChangePin : ProfileState()
    data object ShowContactUs : ProfileState()
    data object ShowFaq : ProfileState()
    data object ShowRateDialog : ProfileState()
    data object KycAttemptSucceeded : ProfileState()
    data class KycAttemptFailed(val message: String) : ProfileState()
    data class EmailOtpConfirmed(val message: String) : ProfileState()
    data object EmailOtpResent : ProfileState()
    data object ShowHome : ProfileState()
    data object ShowAccount : ProfileState()
    data object ShowSettings : ProfileState()
    data object ShowCredits : ProfileState()
    data object ShowWallet : ProfileState()
}
