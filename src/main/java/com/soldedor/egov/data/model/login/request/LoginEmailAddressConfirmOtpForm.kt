/*
 * Pairs an email with an OTP, both nullable and null by default.
 */
package com.soldedor.egov.data.model.login.request

import java.io.Serializable

data class LoginEmailAddressConfirmOtpForm(
        val email: String?=null,
        val otp: String?=null
): Serializable
