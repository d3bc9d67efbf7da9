package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field defaults to null, so a key absent from the payload stays null.
 */
data class UploadESignatureData(
    @FieldAlias("id") val id: Int? = null,
    @FieldAlias("profile_id") val profileId: Int? = null,
    @FieldAlias("signature") val signature: String? = null
)
