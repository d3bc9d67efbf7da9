package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * termsAccepted defaults to 1, so callers send "tac" without setting it.
 */
data class RequestRegistrationOtpForm(
    @FieldAlias("mobile") val mobileNumber: String,
    @FieldAlias("tac") val termsAccepted: Int = 1
)
