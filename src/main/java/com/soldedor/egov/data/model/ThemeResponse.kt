package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * data may be null, so check it before calling toEntity.
 */
data class ThemeResponse(
    @field:FieldAlias("data")
    val data: ThemeData? = null,
)
