/*
 * Request body pairing an Int authorize value with the tracking number under tracking_no.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class AuthorizeRequestForm(
    @SerializedName("authorize")
    val authorize: Int,
    @SerializedName("tracking_no")
    val trackingNo: String
)
