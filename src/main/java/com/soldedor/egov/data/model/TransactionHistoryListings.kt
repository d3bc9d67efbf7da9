/*
 * Wraps the list of TransactionHistoryItem entries under a transactions field.
 */
package com.soldedor.egov.data.model

data class TransactionHistoryListings(
    val transactions: List<TransactionHistoryItem>
)
