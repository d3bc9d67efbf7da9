package com.soldedor.egov.data.model.chatai.response

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The alias matches the property name, so the key stays data.
 */
data class UploadAiPhotoResponse(
    @FieldAlias("data") val data: UploadAiPhotoData
)
