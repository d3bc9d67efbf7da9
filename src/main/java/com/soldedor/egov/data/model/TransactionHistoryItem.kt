package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

data class TransactionHistoryItem(
    @FieldAlias("id")
    val id: Long,
    @FieldAlias("refno")
    val referenceNumber: String,
    @FieldAlias("name")
    val name: String?,
    @FieldAlias("amount")
    val amount: String,
    @FieldAlias("meta")
    val meta: Meta? = null,
    @FieldAlias("created_at")
    val createdAt: String,
    @FieldAlias("short_day")
    val shortDay: String,
    @FieldAlias("short_month")
    val shortMonth: String
) {
    /**
     * Both fields are nullable; toEntity substitutes empty strings.
     */
    data class Meta(
        val id: String? = null,
        val status: String? = null
    )
    
    // Helper method to convert to Transaction entity
    fun toEntity(): Transaction {
        /**
         * A null name becomes "--". A missing meta, or a null field in it, gives an empty status
         * and transactionId, so the success and pending checks are both false.
         */
        return Transaction(
            id = id,
            referenceNo = referenceNumber,
            name = name ?: "--",
            amount = amount,
            status = meta?.status ?: "",
            createdAt = createdAt,
            shortDay = shortDay,
            shortMonth = shortMonth,
            transactionId = meta?.id ?: ""
        )
    }
}
