/*
 * Request body that confirms an email OTP, sending device details under snake_case JSON names
 * through Gson.
 */
package com.soldedor.egov.data.model.register.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RegisterEmailAddressConfirmOtpForm(
    val email: String? = null,
    val otp: String? = null,
    @SerializedName("device_information")
    val deviceInformation: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
) : Serializable
