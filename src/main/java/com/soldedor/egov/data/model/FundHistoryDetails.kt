/*
 * Holds one fund history entry with its status kept as raw text, which getStatusLabel turns into a
 * display label.
 */
package com.soldedor.egov.data.model


data class FundHistoryDetails(
    val referenceNumber: String,
    val paymentChannel: String,
    val status: String,
    val amount: String,
    val dateTime: String,
) {
    fun getStatusLabel() : String {
        // This check runs first because fundStatus calls valueOf, which throws on unknown names;
        // for example, "refunded" is returned unchanged.
        if (FundStatus.values().none { it.name == status.uppercase() }) return status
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
        get() = FundStatus.valueOf(status.uppercase())
}
