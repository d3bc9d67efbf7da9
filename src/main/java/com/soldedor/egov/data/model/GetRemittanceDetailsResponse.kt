/*
 * Flattens a nullable remittance response into a WalletTransferHistoryDetails value. Every missing
 * field becomes an empty string.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class GetRemittanceDetailsResponse(
    val data: Data? = null
) {
    /**
     * Each field falls back to an empty string when data, the wallet transfer or the merchant is
     * null. The receiver is taken from the merchant's mobile.
     */
    fun toWalletTransferHistoryDetails() = WalletTransferHistoryDetails(
        referenceNumber = data?.walletTransfer?.refNo ?: "",
        receiver = data?.walletTransfer?.merchant?.mobile ?: "",
        status = data?.walletTransfer?.status ?: "",
        dateTime = data?.walletTransfer?.createdAt ?: "",
        amount = data?.walletTransfer?.amount ?: ""
    )

    data class Data(
        @SerializedName("wallet_transfer") val walletTransfer: WalletTransfer? = null
    )

    /**
     * Amount arrives as a string and is passed through without parsing.
     */
    data class WalletTransfer(
        @SerializedName("refno") val refNo: String? = null,
        @SerializedName("merchant") val merchant: Merchant? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("created_at") val createdAt: String? = null
    )

    data class Merchant(
        @SerializedName("mobile") val mobile: String? = null
    )
}
