package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Wire names come from the FieldAlias values, so channelId is sent as disbursement_channel_uuid
 * and pin as mpin.
 */
data class CashOutBankRequest(

    @field:FieldAlias("first_name")
    val firstName: String,

    @field:FieldAlias("middle_name")
    val middleName: String,

    @field:FieldAlias("last_name")
    val lastName: String,

    @field:FieldAlias("mobile_number")
    val mobileNumber: String,

    @field:FieldAlias("account_number")
    val accountNumber: String,

    @field:FieldAlias("amount")
    val amount: String,

    @field:FieldAlias("disbursement_channel_uuid")
    val channelId: String,

    @field:FieldAlias("bank_code")
    val bankCode: String,

    @field:FieldAlias("mpin")
    val pin: String

)
