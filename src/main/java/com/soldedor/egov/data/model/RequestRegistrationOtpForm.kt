package com.soldedor.egov.data.model

import serialization.FieldAlias

/**
 * termsAccepted defaults to 1, so callers send "tac" without setting it.
 */
data class RequestRegistrationOtpForm(
    @FieldAlias("mobile") val mobileNumber: String,
    @FieldAlias("tac") val termsAccepted: Int = 1
)
