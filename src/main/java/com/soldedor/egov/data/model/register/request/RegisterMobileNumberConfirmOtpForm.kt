package com.soldedor.egov.data.model.register.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null, so any value left unset stays null, not empty.
 */
data class RegisterMobileNumberConfirmOtpForm(
    @b_2("first_name")
    val firstName: String? = null,
    val suffix: String? = null,
    @b_2("middle_name")
    val middleName: String? = null,
    @b_2("last_name")
    val lastName: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val otp: String? = null,
    @b_2("device_information")
    val deviceInformation: String? = null,
    @b_2("device_id")
    val deviceId: String? = null,
    @b_2("country_code")
    val countryCode: String? = null,
    @b_2("mobile_prefix")
    val mobilePrefix: String? = null,
) : Serializable
