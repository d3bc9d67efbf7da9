package com.soldedor.egov.data.database.local.dao

import androidx.paging.PagingSource
import com.soldedor.egov.data.model.WalletTransfer

/**
 * Data base access object to access the Transfer information
 */
interface WalletTransferDao
{
    // Not suspending: the returned PagingSource loads its pages when the paging library asks for
    // them.
    fun getWalletTransfers(): PagingSource<Int, WalletTransfer>

	suspend fun insertAll(walletTransfers: List<WalletTransfer>)

	suspend fun purgeData()
}
