/*
 * Request body confirming a mobile OTP in registration, with the registrant's name parts, email,
 * mobile number, country code, prefix and device details.
 */
package com.soldedor.egov.data.model.register.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so the form can be built with only the values at hand.
 */
data class RegisterMobileNumberConfirmOtpForm(
    @SerializedName("first_name")
    val firstName: String? = null,
    val suffix: String? = null,
    @SerializedName("middle_name")
    val middleName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val otp: String? = null,
    @SerializedName("device_information")
    val deviceInformation: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("mobile_prefix")
    val mobilePrefix: String? = null,
) : Serializable
