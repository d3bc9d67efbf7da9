package com.soldedor.egov.data.model.scanqr.request

import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

/**
 * Field names follow the FieldAlias keys; unset fields default to null.
 */
data class AuthorizeRequest(
    @field:FieldAlias("tracking_no")
    val trackingNo: String? = null,
    @field:FieldAlias("authorize")
    val authorize: Int? = null,
    @field:FieldAlias("shared_data")
    val sharedData: List<String>? = null,
) : Serializable
