/*
 * Holds nullable mobile, email, otp and mobilePrefix strings, all defaulting to null.
 */
package com.soldedor.egov.data.model.forgotpin.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ForgotPinMobileNumberConfirmOtpForm(
    val mobile: String? = null,
    val email: String? = null,
    val otp: String? = null,
    @field:SerializedName("mobile_prefix")
    val mobilePrefix: String? = null
) : Serializable
