package com.soldedor.egov.data.model.scanqr.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Field names follow the SerializedName keys; unset fields default to null.
 */
data class AuthorizeRequest(
    @field:SerializedName("tracking_no")
    val trackingNo: String? = null,
    @field:SerializedName("authorize")
    val authorize: Int? = null,
    @field:SerializedName("shared_data")
    val sharedData: List<String>? = null,
) : Serializable
