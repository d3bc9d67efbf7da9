/*
 * Authentication reply carrying a token, the AuthDataResponse, and a nullable firebase_token.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    val token: String,
    val data: AuthDataResponse,
    @SerializedName("firebase_token")
    val firebaseToken: String?
)
