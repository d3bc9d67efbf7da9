/*
 * Holds the sub-service list read from the JSON key services, or null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class SubServiceData(
    @field:SerializedName("services")
    val subServices: List<SubService>? = null,
)
