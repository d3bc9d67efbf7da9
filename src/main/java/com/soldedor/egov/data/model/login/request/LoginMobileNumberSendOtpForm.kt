/*
 * Carries a mobile number, its prefix, device details, a token and siteKey, all nullable. Gson
 * renames the prefix and device fields to snake_case, while token and siteKey keep their property
 * names.
 */
package com.soldedor.egov.data.model.login.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class LoginMobileNumberSendOtpForm(
    val mobile: String?=null,
    @SerializedName("device_information")
    val deviceInformation: String?=null,
    @SerializedName("device_id")
    val deviceId: String?=null,
    val token:String?=null,
    val siteKey:String?=null,
    @SerializedName("mobile_prefix")
    val mobilePrefix: String?=null
):Serializable
