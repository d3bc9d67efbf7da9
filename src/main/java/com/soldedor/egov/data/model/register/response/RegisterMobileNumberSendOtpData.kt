/*
 * Holds a foreign flag and token; Gson reads either is_foreign or isForeign.
 */
package com.soldedor.egov.data.model.register.response

import com.google.gson.annotations.SerializedName

data class RegisterMobileNumberSendOtpData(
    @SerializedName("is_foreign", alternate = ["isForeign"])
    val isForeign: Boolean? = null,
    val token: String? = null,
)
