package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field defaults to null, so callers must handle absent values.
 */
data class Notification(
    @FieldAlias("id")
    val id: Int? = null,

    @FieldAlias("title")
    val title: String? = null,

    @FieldAlias("message")
    val message: String? = null,

    @FieldAlias("created_at_human")
    val createdAtHuman: String? = null
)
