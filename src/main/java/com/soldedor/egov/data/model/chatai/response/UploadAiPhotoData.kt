/*
 * Holds the URL of an uploaded photo, which Gson reads from file_url.
 */
package com.soldedor.egov.data.model.chatai.response

import com.google.gson.annotations.SerializedName

data class UploadAiPhotoData(
    @SerializedName("file_url") val file: String
)
