package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Data is required here, unlike the nullable data in UploadESignatureResponse.
 */
data class UploadPhotoResponse(
    @FieldAlias("data") val data: UploadPhotoData
)
