package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Wire keys come from the aliases, so renaming properties keeps the request format.
 */
data class CashOutOTCRequest(
    @field:FieldAlias(value = "amount") val amount: String,
    @field:FieldAlias(value = "disbursement_channel_uuid") val channelId: String,
    @field:FieldAlias(value = "mpin") val pin: String
)
