package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * A null list is turned into an empty list by SubServiceResponse.convertItemsToEntity.
 */
data class SubServiceData(
    @field:b_2("services")
    val subServices: List<SubService>? = null,
)
