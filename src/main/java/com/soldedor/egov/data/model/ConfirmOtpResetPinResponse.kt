/*
 * Holds the non-null token string returned by an OTP reset-PIN confirmation.
 */
package com.soldedor.egov.data.model

data class ConfirmOtpResetPinResponse(val token: String)
