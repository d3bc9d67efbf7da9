package com.soldedor.egov.data.model

import com.google.android.gms.internal.firebase_auth_api.kc_2

data class FundHistoryDetails(
    val referenceNumber: String,
    val paymentChannel: String,
    val status: String,
    val amount: String,
    val dateTime: String,
) {
    /**
     * This when is exhaustive over FundStatus, so a new constant needs a label here. Keep the
     * labels identical to Funding.statusLabel.
     */
    fun getStatusLabel() : String {
        return when (fundStatus) {
            FundStatus.PAID -> "Completed"
            FundStatus.PENDING -> "Pending"
            FundStatus.FOR_VALIDATION -> "For Validation"
            FundStatus.EXPIRED -> "Expired"
            FundStatus.CANCELED -> "Cancelled"
        }
    }

    // Maps the raw status string to its enum value
    val fundStatus: FundStatus
        get() = kc_2.i0(status)
}
