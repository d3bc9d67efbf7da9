/*
 * Handles biometric prompt errors by cancelling the QR scan for lockout codes.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.biometric.BiometricPrompt

class RequestDetailsResultListener(
    private val fragment: DigitalIdOnlineFragment
): (Int, String) -> Unit {
    /**
     * All other codes and msg are ignored.
     */
    override fun invoke(code: Int, msg: String) {
        if (
            code == BiometricPrompt.ERROR_LOCKOUT  ||
            code == BiometricPrompt.ERROR_LOCKOUT_PERMANENT
        ){
            fragment.cancelQrScan()
        }
    }
}
