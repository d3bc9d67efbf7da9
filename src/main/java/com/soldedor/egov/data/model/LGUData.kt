/*
 * Gson model for the response's data object, holding the agencies list.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class LGUData(
    @SerializedName("agencies")
    val agencies: List<LGUAgencies> = listOf()
)
