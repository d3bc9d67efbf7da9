/*
 * Request body that pairs a mobile number with an OTP code; email defaults to an empty string.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class VerifyOtpResetPinForm(
  @SerializedName("mobile") val mobileNumber: String,
  @SerializedName("otp") val code: String,
  @SerializedName("email") val email: String = ""
)
