package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Without agencies, the list defaults to empty, so conversion yields nothing.
 */
data class LGUData(
    @FieldAlias("agencies")
    val agencies: List<LGUAgencies> = listOf()
)
