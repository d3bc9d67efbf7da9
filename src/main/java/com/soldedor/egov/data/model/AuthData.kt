/*
 * Carries a login result: a non-null token and profile, plus an optional Firebase token and unique
 * id.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class AuthData(
    val token: String,
    val profile: Profile,
    @SerializedName("firebase_token")
    val firebaseToken: String? = null,
    @SerializedName("uniqid")
    val uniqueId: String? = null
)
