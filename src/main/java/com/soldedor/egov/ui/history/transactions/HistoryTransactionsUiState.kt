/*
 * Immutable screen snapshot that defaults to not loading, an empty list and no error.
 */
package com.soldedor.egov.ui.history.transactions

import androidx.annotation.Keep

@Keep
data class HistoryTransactionsUiState(
    val isLoading: Boolean = false,
    val transactions: List<Any> = listOf(),
    val errorMessage: String? = null
)
