package com.soldedor.egov.data.model.login.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Same fields as the email send form plus mobilePrefix; all default to null.
 */
data class LoginMobileNumberSendOtpForm(
    val mobile: String?=null,
    @FieldAlias("device_information")
    val deviceInformation: String?=null,
    @FieldAlias("device_id")
    val deviceId: String?=null,
    val token:String?=null,
    val siteKey:String?=null,
    @FieldAlias("mobile_prefix")
    val mobilePrefix: String?=null
):Serializable
