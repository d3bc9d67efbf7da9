/*
 * Holds the mobile OTP login confirmation reply, with a nullable temp_token and a nullable token.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ConfirmMobileOtpLoginResponse(
    @field:SerializedName(value = "temp_token") val tempToken: String? = null,
    val token: String? = null
)
