/*
 * Gson model of the list stored under the "wallet_transfers" key.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class WalletTransferListing(

    @SerializedName("wallet_transfers")
    val walletTransfers: List<WalletTransferItem>
)
