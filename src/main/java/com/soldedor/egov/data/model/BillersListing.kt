/*
 * Holds the biller list, which Gson reads from the JSON key "institutions".
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class BillersListing(
    @field:SerializedName("institutions")
    val billers: List<Biller>
)
