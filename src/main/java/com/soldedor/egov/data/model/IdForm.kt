/*
 * Two-field Gson model whose JSON keys "type" and "file_url" back authorize and trackingNo.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class IdForm(
    @SerializedName("type") val authorize: String,
    @SerializedName("file_url") val trackingNo: String
)
