package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Leaving out pinConfirmation makes it equal pin, so both always match.
 */
data class PinResetForm(
    @b_2("pin") val pin : String,
    @b_2("confirm_pin") val pinConfirmation : String = pin
)
