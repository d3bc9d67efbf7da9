/*
 * Holds one funding order read through Gson SerializedName keys and converts it into a Funding
 * with toEntity.
 */
package com.soldedor.egov.data.model


import com.google.gson.annotations.SerializedName

data class FundingItem(
    @SerializedName("id") val id: Long,

    @SerializedName("refno") val referenceNo: String?,
    @SerializedName("credit") val amount: String,
    @SerializedName("status") val status: String, //will be converted to Enum FundStatus
    @SerializedName("channel") val channel: String?,

    @SerializedName("expires_at") val expiresAt: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("short_day") val shortDay: String,
    @SerializedName("short_month") val shortMonth: String,
) {
    /**
     * A null refno or channel becomes an empty string. The status is uppercased and passed to
     * valueOf, so "paid" becomes PAID, while an unknown status throws IllegalArgumentException.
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
