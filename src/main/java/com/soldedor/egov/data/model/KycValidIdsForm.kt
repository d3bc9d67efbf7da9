/*
 * Gson model pairing a file URL, read from key file_url, with a type; both may be null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class KycValidIdsForm(
    @SerializedName("file_url")
    val fileUrl : String? = null,
    val type : String? = null
)
