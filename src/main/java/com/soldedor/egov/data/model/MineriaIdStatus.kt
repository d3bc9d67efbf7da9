/*
 * Status value with a title and description, each read by Gson from the key of the same name and
 * each nullable.
 */
package com.soldedor.egov.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MineriaIdStatus(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
): Serializable
