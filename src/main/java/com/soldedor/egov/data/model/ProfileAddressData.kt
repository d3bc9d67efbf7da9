/*
 * Gson-mapped, Serializable profile address state: whether updating is allowed, plus a message and
 * a title, each nullable and defaulting to null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileAddressData(
    @SerializedName("can_update") val canUpdate : Boolean? = null,
    @SerializedName("message") val message : String? = null,
    @SerializedName("title") val title : String? = null
) : Serializable
