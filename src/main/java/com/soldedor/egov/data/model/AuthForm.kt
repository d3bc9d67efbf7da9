/*
 * Login body for Gson: mobileNumber is sent under the username key and pinCode under the pin key.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class AuthForm(
    @SerializedName("username")
    val mobileNumber: String,
    @SerializedName("pin")
    val pinCode: String,
    @SerializedName("device_information")
    val deviceInformation: String,
    @SerializedName("device_id")
    val deviceId: String,
)
