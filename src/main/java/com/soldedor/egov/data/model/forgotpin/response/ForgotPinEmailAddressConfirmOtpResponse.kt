/*
 * Carries two optional token strings parsed by Gson; the JSON key temp_token fills tempToken, and
 * either is null if absent.
 */
package com.soldedor.egov.data.model.forgotpin.response

import com.google.gson.annotations.SerializedName

data class ForgotPinEmailAddressConfirmOtpResponse(
    @SerializedName("temp_token")
    val tempToken: String? = null,
    val token: String? = null
)
