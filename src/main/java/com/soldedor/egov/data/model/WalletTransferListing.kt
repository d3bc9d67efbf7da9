package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * An empty walletTransfers list gives empty entities, and list order is kept.
 */
data class WalletTransferListing(

    @b_2("wallet_transfers")
    val walletTransfers: List<WalletTransferItem>
)
