package com.soldedor.egov.data.model.login.response

import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

/**
 * Absent keys stay null; the verified flags are Int here, unlike the Boolean pin flags.
 */
data class CheckCredentialDetailData(
    @FieldAlias("has_pin") val hasPin: Boolean? = null,
    @FieldAlias("device_id") val deviceId: String? = null,
    @FieldAlias("forgot_pin") val forgotPin: Boolean? = null,
    @FieldAlias("email_verified") val emailVerified: Int? = null,
    @FieldAlias("mobile_verified") val mobileVerified: Int? = null,
) : Serializable
