package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Token and profile are required; the other two default to null when absent.
 */
data class AuthData(
    val token: String,
    val profile: Profile,
    @b_2("firebase_token")
    val firebaseToken: String? = null,
    @b_2("uniqid")
    val uniqueId: String? = null
)
