package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only token is required. firebaseToken and uniqueId default to null when omitted.
 */
data class RefreshToken(
    val token: String,
    @b_2("firebase_token")
    val firebaseToken: String? = null,
    @b_2("uniqid")
    val uniqueId: String? = null
)
