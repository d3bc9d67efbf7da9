/*
 * Holds a credential-check data block that Gson fills from snake_case JSON keys; each field is
 * nullable and stays null when its key is absent.
 */
package com.soldedor.egov.data.model.login.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckCredentialDetailData(
    @SerializedName("has_pin") val hasPin: Boolean? = null,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("forgot_pin") val forgotPin: Boolean? = null,
    @SerializedName("email_verified") val emailVerified: Int? = null,
    @SerializedName("mobile_verified") val mobileVerified: Int? = null,
) : Serializable
