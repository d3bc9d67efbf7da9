/*
 * Holds the token from the OTP login confirmation reply, which may be null.
 */
package com.soldedor.egov.data.model

data class ConfirmOtpLoginResponse(
    val token: String?
)
