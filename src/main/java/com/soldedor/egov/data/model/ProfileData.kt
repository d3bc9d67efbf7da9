package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Same fields as ProfileAddressData, but a separate type. All fields default to null.
 */
data class ProfileData (
    @b_2("can_update") val canUpdate : Boolean? = null,
    @b_2("message") val message : String? = null,
    @b_2("title") val title : String? = null

) : Serializable
