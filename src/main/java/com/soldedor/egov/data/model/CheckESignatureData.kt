/*
 * Holds an e-signature check result read by Gson from can_update, message and title, with each
 * field nullable.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class CheckESignatureData(
    @field:SerializedName("can_update")
    val canUpdate: Boolean? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("title")
    val title: String? = null
)
