package com.soldedor.egov.data.database.local.dao

import androidx.paging.PagingSource
import com.soldedor.egov.data.model.Transaction

/**
 * Data base access object to access the Transaction information
 */
interface TransactionDao
{
    // Not suspending: the returned PagingSource loads its pages when the paging library asks for
    // them.
    fun getTransactions(): PagingSource<Int, Transaction>

	suspend fun insertAll(transactions: List<Transaction>)

	suspend fun purgeData()
}
