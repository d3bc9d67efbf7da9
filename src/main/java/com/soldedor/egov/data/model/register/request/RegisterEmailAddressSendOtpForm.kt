/*
 * Request body asking for an email OTP with the registrant's name parts, email, token and site
 * key.
 */
package com.soldedor.egov.data.model.register.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields such as siteKey serialize under their Kotlin names.
 */
data class RegisterEmailAddressSendOtpForm(
    @SerializedName("first_name")
    val firstName: String? = null,
    val suffix: String? = null,
    @SerializedName("middle_name")
    val middleName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    val email: String? = null,
    val token: String? = null,
    val siteKey: String? = null,
) : Serializable
