/*
 * Gson model of a transfer's counterpart, whose three fields WalletTransferItem.toEntity copies
 * into Merchant.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class WalletTransferMerchant(

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("mobile")
    val mobile: String
)
