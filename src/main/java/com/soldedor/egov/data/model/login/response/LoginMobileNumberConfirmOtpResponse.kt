/*
 * Has the same shape as the email-address variant: a nullable tempToken read from temp_token and a
 * token read by name.
 */
package com.soldedor.egov.data.model.login.response

import com.google.gson.annotations.SerializedName

data class LoginMobileNumberConfirmOtpResponse(
    @SerializedName("temp_token") val tempToken: String? = null,
    val token: String? = null,
)
