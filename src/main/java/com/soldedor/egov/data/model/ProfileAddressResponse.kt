/*
 * Wraps the nullable data object of a profile address reply.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileAddressResponse(
    @SerializedName("data") val data : ProfileAddressData? = null
) : Serializable{
    /**
     * Builds a new ProfileAddressData field by field, so a missing data gives an instance with all
     * fields null rather than a null reference.
     */
    fun toProfileDataNullSafety(): ProfileAddressData {
        return  ProfileAddressData(
            data?.canUpdate,
            data?.message,
            data?.title
        )

    }
}
