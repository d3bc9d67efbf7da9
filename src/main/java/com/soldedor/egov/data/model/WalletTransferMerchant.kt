package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are non-null; an absent merchant is carried by the nullable field in
 * WalletTransferItem.
 */
data class WalletTransferMerchant(

    @b_2("first_name")
    val firstName: String,

    @b_2("last_name")
    val lastName: String,

    @b_2("mobile")
    val mobile: String
)
