package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * b_2 maps these properties to "mobile" and "otp"; neither may be null.
 */
data class LoginConfirmOtpForm(
    @b_2("mobile")
    val mobileNumber: String,
    @b_2("otp")
    val code: String,
    )
