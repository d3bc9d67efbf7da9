/*
 * Models a transaction history entry whose JSON keys, mapped through Gson SerializedName, differ
 * from the property names, and converts it into a Transaction with toEntity.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class TransactionHistoryItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("refno")
    val referenceNumber: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("meta")
    val meta: Meta? = null,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("short_day")
    val shortDay: String,
    @SerializedName("short_month")
    val shortMonth: String
) {
    /**
     * Both fields are optional: toEntity uses id as transactionId and status as the transaction
     * status.
     */
    data class Meta(
        val id: String? = null,
        val status: String? = null
    )
    
    // Helper method to convert to Transaction entity
    fun toEntity(): Transaction {
        /**
         * A null name becomes "--", and a missing meta or missing fields become empty strings, so
         * that Transaction is neither success nor pending.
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
