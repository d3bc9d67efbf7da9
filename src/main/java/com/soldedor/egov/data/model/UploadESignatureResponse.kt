package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Data may be null, so callers must handle a response without payload.
 */
data class UploadESignatureResponse(
    @FieldAlias("data") val data: UploadESignatureData? = null
)
