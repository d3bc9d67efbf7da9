/*
 * Shows an information dialog with the KYC maximum-attempt message when the state carries one,
 * using string resources for the title and the okay button, and then resets the view model state.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.util.extension.DialogExtensions
import egov.app.R
import androidx.compose.runtime.State

/**
 * Effect body: shows the maximum KYC attempts dialog and resets the state.
 */
internal class OnCreateViewEffect7(
    private val uiState: State<HomeUiState>,
    private val fragment: HomeFragment,
    private val model: HomeViewModel
) {
    public suspend operator fun invoke() {
        val s = com.soldedor.egov.ui.home.OnCreateView11.currentUiState(uiState)
        val kycMaxAttemptErrorMessage = s.kycMaxAttemptErrorMessage
        if (kycMaxAttemptErrorMessage != null) {
            // Without an attached activity the effect returns before both the dialog and the
            // reset, which leaves the state untouched; getString also needs the fragment attached.
            if (fragment.activity == null) return
            DialogExtensions.showDialog(
                fragment = fragment,
                iconResId = R.drawable.ic_information_circle,
                title = this@OnCreateViewEffect7.fragment.getString(R.string.max_kyc_verification_attempt),
                message = kycMaxAttemptErrorMessage,
                topButtonText = this@OnCreateViewEffect7.fragment.getString(R.string.okay)
            )
            model.onResetState()
        }
    }
}
