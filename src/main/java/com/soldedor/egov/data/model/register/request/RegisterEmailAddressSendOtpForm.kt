package com.soldedor.egov.data.model.register.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null, so a form can be built stepwise through copy().
 */
data class RegisterEmailAddressSendOtpForm(
    @b_2("first_name")
    val firstName: String? = null,
    val suffix: String? = null,
    @b_2("middle_name")
    val middleName: String? = null,
    @b_2("last_name")
    val lastName: String? = null,
    val email: String? = null,
    val token: String? = null,
    val siteKey: String? = null,
) : Serializable
