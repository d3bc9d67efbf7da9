/*
 * Wraps the e-signature check result read from the JSON key data, which may be null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class CheckESignatureResponse(
    @field:SerializedName("data")
    val `data`: CheckESignatureData? = null
)
