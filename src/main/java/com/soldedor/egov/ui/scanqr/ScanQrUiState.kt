/*
 * Immutable screen state for QR scanning: loading flag, fetched request and inquiry data, error
 * text, recipient number and reference.
 */
package com.soldedor.egov.ui.scanqr

import androidx.annotation.Keep
import com.soldedor.egov.data.model.scanqr.response.InquireResponse
import com.soldedor.egov.data.model.scanqr.response.RequestDataResponse

@Keep
data class ScanQrUiState(
    val isLoading: Boolean = false,
    val requestData: RequestDataResponse.Data? = null,
    val inquireData: InquireResponse.Data? = null,
    val errorMessage: String? = null,
    val recipientMobileNo: String? = null,
    val reference: String? = null
)
