/*
 * On a successful biometric result, authorizes the current QR scan with its tracking number and
 * then stops the countdown.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.biometric.BiometricPrompt

class RequestDetailsSharedListener(
    private val fragment: DigitalIdOnlineFragment
) : (BiometricPrompt.AuthenticationResult) -> Unit{

    override fun invoke(it: BiometricPrompt.AuthenticationResult) {
        // Authorizes only when both the current scan and its tracking_no are present.
        fragment.currentQrScan?.let { details ->
            details.tracking_no?.let { trackingNo ->
                fragment.viewModel.onAuthorizeRequest(
                    true,
                    trackingNo
                )
            }
        }
        // The timer is cancelled and cleared even when there was no scan or no tracking_no to
        // authorize.
        fragment.countDownTimer?.cancel()
        fragment.countDownTimer = null
    }

}
