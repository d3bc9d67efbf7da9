/*
 * Wraps transaction history and flattens its nested listings into Transaction entities.
 */
package com.soldedor.egov.data.model

data class TransactionHistoryResponse(
    val data: TransactionHistoryData
) {
    fun getEntities(): List<Transaction> = data.listings.transactions.map { it.toEntity() }
}
