package com.soldedor.egov.data.model


import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Wire keys differ from property names. For example, credit is read into amount and refno into
 * referenceNo.
 */
data class FundingItem(
    @FieldAlias("id") val id: Long,

    @FieldAlias("refno") val referenceNo: String?,
    @FieldAlias("credit") val amount: String,
    @FieldAlias("status") val status: String, //will be converted to Enum FundStatus
    @FieldAlias("channel") val channel: String?,

    @FieldAlias("expires_at") val expiresAt: String,
    @FieldAlias("created_at") val createdAt: String,
    @FieldAlias("short_day") val shortDay: String,
    @FieldAlias("short_month") val shortMonth: String,
) {
    /**
     * A null refno or channel becomes an empty string, so Funding never holds null in those
     * fields.
     */
    fun toEntity(): Funding {
        return Funding(
            id = id,
            referenceNo = referenceNo ?: "",
            amount = amount,
            status = FundStatus.valueOf(status.uppercase()),
            paymentChannel = channel ?: "",
            expiresAt = expiresAt,
            createdAt = createdAt,
            shortDay = shortDay,
            shortMonth = shortMonth
        )
    }
}
