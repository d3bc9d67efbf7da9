/*
 * Declines a scanned QR request. It resets the fragment's authorizeAttempts, then sends an
 * AuthorizeRequest for the scan's tracking number with authorize 0 and no shared data.
 */
package com.soldedor.egov.ui.digitalid.online

import com.soldedor.egov.data.model.QRScanDetails
import com.soldedor.egov.data.model.scanqr.request.AuthorizeRequest

class AuthorizeRequestAction(private val fragment: DigitalIdOnlineFragment, private val data: QRScanDetails) : () -> Unit {
    override fun invoke() {
        fragment.authorizeAttempts = 0

        fragment.apply {
            viewModel.onAuthorizedRequestData(AuthorizeRequest(
                trackingNo = data.tracking_no,
                authorize = 0,
                sharedData = listOf()
            ))
        }
    }
}
