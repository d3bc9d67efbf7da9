package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The property names differ from the keys: authorize reads "type", trackingNo reads "file_url".
 */
data class IdForm(
    @FieldAlias("type") val authorize: String,
    @FieldAlias("file_url") val trackingNo: String
)
