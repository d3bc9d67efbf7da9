/*
 * Holds nullable email, mobile and otp strings, each defaulting to null, in one Serializable
 * object.
 */
package com.soldedor.egov.data.model.forgotpin.request

import java.io.Serializable

data class ForgotPinEmailAddressConfirmOtpForm(
    val email: String? = null,
    val mobile: String? = null,
    val otp: String? = null
) : Serializable
