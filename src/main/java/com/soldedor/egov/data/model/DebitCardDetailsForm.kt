package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName sets the external names; photoUrl is var, so it can be reassigned after construction.
 */
data class DebitCardDetailsForm(
    @SerializedName("card_number")
    val cardNumber: String,
    @SerializedName("valid_thru")
    val validity: String,
    @SerializedName("cvv2")
    val cvv2: String,
    @SerializedName("photo")
    var photoUrl: String
)
