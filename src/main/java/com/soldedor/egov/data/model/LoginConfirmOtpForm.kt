package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps these properties to "mobile" and "otp"; neither may be null.
 */
data class LoginConfirmOtpForm(
    @SerializedName("mobile")
    val mobileNumber: String,
    @SerializedName("otp")
    val code: String,
    )
