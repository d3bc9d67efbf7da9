/*
 * Gson request body for a PIN reset, where the confirmation defaults to the PIN itself.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class PinResetForm(
    @SerializedName("pin") val pin : String,
    @SerializedName("confirm_pin") val pinConfirmation : String = pin
)
