package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * FieldAlias sets the external names; photoUrl is var, so it can be reassigned after construction.
 */
data class DebitCardDetailsForm(
    @FieldAlias("card_number")
    val cardNumber: String,
    @FieldAlias("valid_thru")
    val validity: String,
    @FieldAlias("cvv2")
    val cvv2: String,
    @FieldAlias("photo")
    var photoUrl: String
)
