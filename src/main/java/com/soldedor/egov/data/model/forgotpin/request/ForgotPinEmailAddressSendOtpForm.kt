/*
 * Holds nullable email, mobile, token and siteKey strings in one Serializable object, all
 * defaulting to null.
 */
package com.soldedor.egov.data.model.forgotpin.request

import java.io.Serializable

data class ForgotPinEmailAddressSendOtpForm(
    val email: String? = null,
    val mobile: String? = null,
    val token: String? = null,
    val siteKey: String? = null
) : Serializable
