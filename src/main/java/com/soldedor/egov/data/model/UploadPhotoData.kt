/*
 * Holds the file string, declared non-null, read from the JSON key file.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class UploadPhotoData(
    @SerializedName("file") val file: String
)
