/*
 * Gson model of one wallet transfer as it arrives from the server, turned by toEntity into a
 * WalletTransfer. The type string becomes a WalletTransferType, and the optional merchant is
 * flattened into a Merchant. The other fields are copied across unchanged.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class WalletTransferItem(

    @SerializedName("id")
    val id: Long,

    @SerializedName("type")
    val type: String,

    @SerializedName("merchant")
    val merchant: WalletTransferMerchant?,

    @SerializedName("refno")
    val referenceNo: String,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("short_day")
    val shortDay: String,

    @SerializedName("short_month")
    val shortMonth: String,
) {

    /**
     * Builds a new WalletTransfer on each call, leaving amount, status and dates as unparsed
     * strings; "send" or "Send" both give SEND, while "transfer" gives UNKNOWN.
     */
    fun toEntity(): WalletTransfer {

        // Locale-independent so that e.g. a Turkish default locale does not change "receive"
        val typeTransfer = when (this.type.uppercase()) {
            "SEND" -> WalletTransferType.SEND
            "RECEIVE" -> WalletTransferType.RECEIVE
            else -> WalletTransferType.UNKNOWN
        }

        // A Merchant is built even when merchant is null, and then all three of its fields are
        // empty strings.
        val merchant = Merchant(
            firstName = this.merchant?.firstName ?: "",
            lastName = this.merchant?.lastName ?: "",
            mobileNumber = this.merchant?.mobile ?: ""
        )

        return WalletTransfer(
            id = this.id,
            type = typeTransfer,
            merchant = merchant,
            referenceNo = this.referenceNo,
            amount = this.amount,
            status = this.status,
            createdAt = this.createdAt,
            shortDay = this.shortDay,
            shortMonth = this.shortMonth
        )
    }

}
