/*
 * Gson-mapped, Serializable profile state with the same three nullable fields as
 * ProfileAddressData: an update flag, a message and a title.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileData (
    @SerializedName("can_update") val canUpdate : Boolean? = null,
    @SerializedName("message") val message : String? = null,
    @SerializedName("title") val title : String? = null

) : Serializable
