/*
 * Holds the JSON "auth_code" value, which may be null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class GeneratedAuthCodeData(
    @SerializedName("auth_code")
    val authCode : String?
)
