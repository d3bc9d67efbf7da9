package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Named billers here, though its tag is "institutions".
 */
data class BillersListing(
    @field:b_2("institutions")
    val billers: List<Biller>
)
