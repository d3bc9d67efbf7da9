/*
 * Holds a signature record whose id, profile_id and signature are nullable and default to null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class UploadESignatureData(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("profile_id") val profileId: Int? = null,
    @SerializedName("signature") val signature: String? = null
)
