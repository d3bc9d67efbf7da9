/*
 * Carries an email, device details, a token and siteKey, all nullable with null defaults. Only the
 * device fields get snake_case Gson keys, while token and siteKey keep their camelCase names.
 */
package com.soldedor.egov.data.model.login.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class LoginEmailAddressSendOtpForm(
        val email: String?=null,
        @SerializedName("device_information")
        val deviceInformation: String?=null,
        @SerializedName("device_id")
        val deviceId: String?=null,
        val token:String?=null,
        val siteKey:String?=null
): Serializable
