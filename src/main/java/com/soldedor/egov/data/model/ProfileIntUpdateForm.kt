package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * country holds the value keyed "country_id", kept as a String.
 */
data class ProfileIntUpdateForm(
    @b_2("foreign_address") val address : String,
    @b_2("country_id") val country : String
)
