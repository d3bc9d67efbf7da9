package com.soldedor.egov.data.model.forgotpin.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * As in the confirm form, only mobilePrefix carries SerializedName, on its backing field.
 */
data class ForgotPinMobileNumberSendOtpForm(
    val mobile: String? = null,
    val email: String? = null,
    val token: String? = null,
    val siteKey: String? = null,
    @field:SerializedName("mobile_prefix")
    val mobilePrefix: String? = null
) : Serializable
