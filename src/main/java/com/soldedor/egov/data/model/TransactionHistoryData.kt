/*
 * Wraps TransactionHistoryListings under a listings field, one level above the transactions.
 */
package com.soldedor.egov.data.model

data class TransactionHistoryData(
    val listings: TransactionHistoryListings
)
