package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * services has no default, so it must always be supplied; servicesMaxCount may be null.
 */
data class SelteVio(
    @b_2("services") val services: List<SelteVioItem>,
    @b_2("service_max_count") val servicesMaxCount: Int? = null
)
