/*
 * Gson-mapped response holding a list of items and an optional maximum count.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class SelteVio(
    @SerializedName("services") val services: List<SelteVioItem>,
    @SerializedName("service_max_count") val servicesMaxCount: Int? = null
)
