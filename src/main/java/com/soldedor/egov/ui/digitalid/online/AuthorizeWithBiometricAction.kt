/*
 * Serves as the success callback of the biometric prompt. It sends the view model an
 * AuthorizeRequest with authorize 1 and the shared data list that was fixed when the action was
 * built. The authentication result itself is never read.
 */
package com.soldedor.egov.ui.digitalid.online

import androidx.biometric.BiometricPrompt
import com.soldedor.egov.data.model.QRScanDetails
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest

class AuthorizeWithBiometricAction(
    private val fragment: DigitalIdOnlineFragment,
    private val data: QRScanDetails,
    private val sharedData: List<String>
) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(it: BiometricPrompt.AuthenticationResult) {
        fragment.viewModel.onAuthorizedRequestData(
            AuthorizeRequest(
                trackingNo = data.tracking_no,
                authorize = 1,
                sharedData = sharedData
            )
        )
    }
}
