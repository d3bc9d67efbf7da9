package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

// ─── Auth / Onboarding ───────────────────────────────────────────────────────

data class RegisterConfirmOtpForm(
    @SerializedName("mobile") val mobileNumber: String,
    @SerializedName("email") val emailAddress: String,
    @SerializedName("otp") val code: String,
    @SerializedName("is_approved") val isApproved: Int = 1,
    @SerializedName("device_information") val deviceInformation: String,
    @SerializedName("device_id") val deviceId: String
)
