package com.soldedor.egov.data.model.chatai.response

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * file holds the value from file_url, non-null and without a default.
 */
data class UploadAiPhotoData(
    @FieldAlias("file_url") val file: String
)
