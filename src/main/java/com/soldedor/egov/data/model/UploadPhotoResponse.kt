/*
 * Wraps an UploadPhotoData, declared non-null, under the JSON key data.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class UploadPhotoResponse(
    @SerializedName("data") val data: UploadPhotoData
)
