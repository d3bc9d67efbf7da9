package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The authorize decision is sent as an Int together with the tracking number.
 */
data class AuthorizeRequestForm(
    @FieldAlias("authorize")
    val authorize: Int,
    @FieldAlias("tracking_no")
    val trackingNo: String
)
