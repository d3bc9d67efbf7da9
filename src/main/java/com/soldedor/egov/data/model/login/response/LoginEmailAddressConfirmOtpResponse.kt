/*
 * Holds two optional tokens parsed from JSON: tempToken is read from the key temp_token, and token
 * is read by its own name.
 */
package com.soldedor.egov.data.model.login.response

import com.google.gson.annotations.SerializedName

data class LoginEmailAddressConfirmOtpResponse(
    @SerializedName("temp_token") val tempToken: String? = null,
    val token: String? = null,
)
