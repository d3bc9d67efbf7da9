/*
 * Gson request body sending foreign_address and country_id, with the country id typed as a String.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ProfileIntUpdateForm(
    @SerializedName("foreign_address") val address : String,
    @SerializedName("country_id") val country : String
)
