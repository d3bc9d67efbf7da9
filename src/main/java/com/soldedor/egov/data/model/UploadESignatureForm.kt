package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Signature defaults to null, so the form can be built without arguments.
 */
data class UploadESignatureForm(
    @FieldAlias("signature") val signature: String? = null
)
