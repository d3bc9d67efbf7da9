/*
 * Holds the display fields of one transaction, with helpers that classify its status string.
 */
package com.soldedor.egov.data.model

data class Transaction(
    val id: Long = 0,

    val referenceNo: String,

    val name: String,

    val amount: String,

    val status: String,

    val createdAt: String,

    val shortDay: String,

    val shortMonth: String,

    val transactionId: String
) {
    /**
     * The match ignores case, so "PAID" or "Success" counts, and any other status, including
     * empty, is false.
     */
    fun isTransactionSuccess(): Boolean = status.equals("paid", true) || status.equals("success", true)
    fun isTransactionPending(): Boolean = status.equals("pending", true)
}
