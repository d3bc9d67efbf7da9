/*
 * Gson request body sending a new PIN, its confirmation and a device id, all required.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class PinUpdateForm(
    @SerializedName("pin") val pin : String,
    @SerializedName("confirm_pin") val confirmPin : String,
    @SerializedName("device_id") val deviceId : String
)
