/*
 * Maps the JSON keys "listings" and "meta" to merchant entries and optional metadata.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class MerchantData(
    @SerializedName("listings")
    val merchantIds: List<MerchantId> = emptyList(),
    @SerializedName("meta")
    val meta: Meta? = null
)
