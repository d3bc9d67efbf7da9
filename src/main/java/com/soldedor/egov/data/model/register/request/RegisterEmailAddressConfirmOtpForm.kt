package com.soldedor.egov.data.model.register.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so partial forms construct without error.
 */
data class RegisterEmailAddressConfirmOtpForm(
    val email: String? = null,
    val otp: String? = null,
    @b_2("device_information")
    val deviceInformation: String? = null,
    @b_2("device_id")
    val deviceId: String? = null,
) : Serializable
