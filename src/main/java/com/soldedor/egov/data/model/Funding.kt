/*
 * Holds one parsed funding order, built by FundingItem.toEntity, and gives a display label for its
 * status.
 */
package com.soldedor.egov.data.model

data class Funding(
    val id: Long = 0,
    val referenceNo: String,
    val amount: String,
    val status: FundStatus,
    val paymentChannel: String,
    val expiresAt: String,
    val createdAt: String,
    val shortDay: String,
    val shortMonth: String,
) {
    /**
     * The when covers every FundStatus entry, so adding an entry to the enum requires a new label
     * here.
     */
    val statusLabel: String
        get() = when (status) {
            FundStatus.PAID -> "Completed"
            FundStatus.PENDING -> "Pending"
            FundStatus.FOR_VALIDATION -> "For Validation"
            FundStatus.EXPIRED -> "Expired"
            FundStatus.CANCELED -> "Cancelled"
        }
}
