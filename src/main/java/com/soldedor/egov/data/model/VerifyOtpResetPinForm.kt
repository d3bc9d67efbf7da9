package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * email defaults to an empty string, so callers may omit it; mobileNumber and code are required.
 */
data class VerifyOtpResetPinForm(
  @b_2("mobile") val mobileNumber: String,
  @b_2("otp") val code: String,
  @b_2("email") val email: String = ""
)
