/*
 * Holds a username with device information and device id, all nullable and null by default; Gson
 * writes the device fields under snake_case keys.
 */
package com.soldedor.egov.data.model.login.request

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CheckCredentialDetailForm
    (
    val username: String?=null,
    @SerializedName("device_information")
    val deviceInformation: String?=null,
    @SerializedName("device_id")
    val deviceId: String?=null
) : Serializable
