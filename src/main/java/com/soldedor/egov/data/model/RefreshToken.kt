/*
 * Token payload with optional firebase_token and uniqid JSON keys, both null by default.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class RefreshToken(
    val token: String,
    @SerializedName("firebase_token")
    val firebaseToken: String? = null,
    @SerializedName("uniqid")
    val uniqueId: String? = null
)
