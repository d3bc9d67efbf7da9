package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * data defaults to null, so callers must handle a response without it.
 */
data class CheckESignatureResponse(
    @field:FieldAlias("data")
    val `data`: CheckESignatureData? = null
)
