package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * File is non-null with no default, unlike the signature models.
 */
data class UploadPhotoData(
    @FieldAlias("file") val file: String
)
