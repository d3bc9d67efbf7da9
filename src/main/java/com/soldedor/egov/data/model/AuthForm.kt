package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Sent with the mobile number under the "username" key and the PIN under "pin".
 */
data class AuthForm(
    @FieldAlias("username")
    val mobileNumber: String,
    @FieldAlias("pin")
    val pinCode: String,
    @FieldAlias("device_information")
    val deviceInformation: String,
    @FieldAlias("device_id")
    val deviceId: String,
)
