/*
 * Refresh result whose data, token and firebaseToken are all nullable, so callers must handle
 * their absence.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    val data: Data?
){
    data class Data(
        val token: String?,
        @SerializedName("firebase_token")
        val firebaseToken: String?
    )
}
