package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * No defaults, and nothing here checks that confirmPin equals pin.
 */
data class PinUpdateForm(
    @b_2("pin") val pin : String,
    @b_2("confirm_pin") val confirmPin : String,
    @b_2("device_id") val deviceId : String
)
