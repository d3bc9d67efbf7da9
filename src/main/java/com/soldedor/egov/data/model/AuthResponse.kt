package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The token is required in every response, but firebaseToken may be absent or null.
 */
data class AuthResponse(
    val token: String,
    val data: AuthDataResponse,
    @FieldAlias("firebase_token")
    val firebaseToken: String?
)
