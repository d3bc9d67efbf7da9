/*
 * Asks for biometric consent to share request details when the device supports weak biometrics and
 * consent is already given; otherwise it cancels authorization. On a successful prompt,
 * RequestDetailsSharedListener authorizes the request, and lockout errors go to
 * RequestDetailsResultListener.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.biometric.BiometricManager
import app.prefs.CodecUtil
import auth.BiometricPromptHelper

class ConsentBiometricAction(
    private val fragment: DigitalIdOnlineFragment
) : () -> Unit {

    /**
     * Re-checked on every read, so a biometric enrolled or removed between calls is seen.
     */
    private val shouldRequestBiometric: Boolean
        get() {
            val authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK
            return BiometricManager.from(fragment.requireContext()).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
        }

    override fun invoke() {
        if (shouldRequestBiometric) {
            if (fragment.settings().isConsentGiven()) {
                BiometricPromptHelper.show(
                    CodecUtil.requireSuperDashboardActivity(),
                    RequestDetailsResultListener(fragment),
                    RequestDetailsSharedListener(fragment),
                    ShareNoOpAction
                )
            } else {
                // The device can authenticate, but consent has not been given.
                fragment.cancelAuthorization()
            }
        } else {
            fragment.cancelAuthorization()
        }
    }

}
