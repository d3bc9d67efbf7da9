package com.soldedor.egov.data.model

import qs.b_2

/**
 * A null list is turned into an empty list by SubServiceResponse.convertItemsToEntity.
 */
data class SubServiceData(
    @field:b_2("services")
    val subServices: List<SubService>? = null,
)
