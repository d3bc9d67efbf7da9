package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

// ─── Auth / Onboarding ───────────────────────────────────────────────────────

data class RegisterConfirmOtpForm(
    @FieldAlias("mobile") val mobileNumber: String,
    @FieldAlias("email") val emailAddress: String,
    @FieldAlias("otp") val code: String,
    @FieldAlias("is_approved") val isApproved: Int = 1,
    @FieldAlias("device_information") val deviceInformation: String,
    @FieldAlias("device_id") val deviceId: String
)
