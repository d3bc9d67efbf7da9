/*
 * Top-level envelope of a photo upload reply, with its payload under data.
 */
package com.soldedor.egov.data.model.chatai.response

import com.google.gson.annotations.SerializedName

data class UploadAiPhotoResponse(
    @SerializedName("data") val data: UploadAiPhotoData
)
