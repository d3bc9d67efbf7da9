/*
 * Wraps an optional UploadESignatureData under the JSON key data.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class UploadESignatureResponse(
    @SerializedName("data") val data: UploadESignatureData? = null
)
