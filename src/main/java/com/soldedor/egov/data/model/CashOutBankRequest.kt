package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wire names come from the SerializedName values, so channelId is sent as disbursement_channel_uuid
 * and pin as mpin.
 */
data class CashOutBankRequest(

    @field:SerializedName("first_name")
    val firstName: String,

    @field:SerializedName("middle_name")
    val middleName: String,

    @field:SerializedName("last_name")
    val lastName: String,

    @field:SerializedName("mobile_number")
    val mobileNumber: String,

    @field:SerializedName("account_number")
    val accountNumber: String,

    @field:SerializedName("amount")
    val amount: String,

    @field:SerializedName("disbursement_channel_uuid")
    val channelId: String,

    @field:SerializedName("bank_code")
    val bankCode: String,

    @field:SerializedName("mpin")
    val pin: String

)
