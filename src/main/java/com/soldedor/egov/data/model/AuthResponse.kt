package com.soldedor.egov.data.model

import serialization.FieldAlias

/**
 * The token is required in every response, but firebaseToken may be absent or null.
 */
data class AuthResponse(
    val token: String,
    val data: AuthDataResponse,
    @FieldAlias("firebase_token")
    val firebaseToken: String?
)
