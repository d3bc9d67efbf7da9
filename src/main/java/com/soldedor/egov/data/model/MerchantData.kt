package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default, so a bare instance holds an empty list and null meta.
 */
data class MerchantData(
    @b_2("listings")
    val merchantIds: List<MerchantId> = emptyList(),
    @b_2("meta")
    val meta: Meta? = null
)
