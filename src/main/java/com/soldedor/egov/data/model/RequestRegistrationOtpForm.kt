/*
 * Registration OTP request body; the "tac" flag defaults to 1.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class RequestRegistrationOtpForm(
    @SerializedName("mobile") val mobileNumber: String,
    @SerializedName("tac") val termsAccepted: Int = 1
)
