package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a no-argument instance holds only nulls.
 */
data class ProfileAddressData(
    @b_2("can_update") val canUpdate : Boolean? = null,
    @b_2("message") val message : String? = null,
    @b_2("title") val title : String? = null
) : Serializable
