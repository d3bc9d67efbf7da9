/*
 * Carries the amount, channel id and PIN for a cash-out request, which Gson writes under the
 * snake_case keys given.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class CashOutOTCRequest(
    @field:SerializedName(value = "amount") val amount: String,
    @field:SerializedName(value = "disbursement_channel_uuid") val channelId: String,
    @field:SerializedName(value = "mpin") val pin: String
)
