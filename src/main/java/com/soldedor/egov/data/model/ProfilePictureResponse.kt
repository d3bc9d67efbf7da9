/*
 * Wraps the nullable ProfileData returned for a profile picture request.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfilePictureResponse(
    @SerializedName("data") val data : ProfileData? = null
) : Serializable{
    /**
     * Copies each field into a new ProfileData, so callers get a non-null object even when data is
     * missing.
     */
    fun toProfileDataNullSafety(): ProfileData {
        return  ProfileData(
            data?.canUpdate,
            data?.message,
            data?.title
        )

    }
}
