/*
 * Pairs a mobile number and OTP with a mobile prefix, which Gson writes as mobile_prefix; all
 * fields default to null.
 */
package com.soldedor.egov.data.model.login.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class LoginMobileNumberConfirmOtpForm(
    val mobile: String?=null,
    val otp: String?=null,
    @SerializedName("mobile_prefix")
    val mobilePrefix: String?=null
):Serializable
