package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field defaults to null; a null canUpdate is neither true nor false.
 */
data class CheckESignatureData(
    @field:FieldAlias("can_update")
    val canUpdate: Boolean? = null,
    @field:FieldAlias("message")
    val message: String? = null,
    @field:FieldAlias("title")
    val title: String? = null
)
