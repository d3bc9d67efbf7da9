/*
 * Request form with one optional URL, which Gson writes under the key file_url.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class MineriaIdForm(
    @SerializedName("file_url")
    val fileUrl: String? = null,
)
