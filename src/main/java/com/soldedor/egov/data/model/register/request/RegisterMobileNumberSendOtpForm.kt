/*
 * Carries a person's name parts, email, mobile details, token and site key; Gson writes annotated
 * fields under snake_case keys.
 */
package com.soldedor.egov.data.model.register.request

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null so any subset can be sent, while siteKey and token keep their Kotlin
 * names as JSON keys.
 */
data class RegisterMobileNumberSendOtpForm(
    @SerializedName("first_name")
    val firstName: String? = null,
    val suffix: String? = null,
    @SerializedName("middle_name")
    val middleName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val token: String? = null,
    val siteKey: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("mobile_prefix")
    val mobilePrefix: String? = null
): Serializable
