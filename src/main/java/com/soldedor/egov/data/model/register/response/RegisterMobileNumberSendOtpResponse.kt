/*
 * Parses a reply whose flag and token may sit at top level or inside a nested data object, then
 * flattens both into one value.
 */
package com.soldedor.egov.data.model.register.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RegisterMobileNumberSendOtpResponse(
    @SerializedName("is_foreign", alternate = ["isForeign"])
    val isForeign: Boolean? = null,
    val token: String? = null,
    val data: RegisterMobileNumberSendOtpData? = null
): Serializable {
    // Values from the nested data object take precedence over the top-level ones.
    fun toRegisterMobileNumberSendOtpData(): RegisterMobileNumberSendOtpData {
        // Each field falls back on its own: data {token "a"} plus top-level isForeign true gives
        // isForeign true, token "a".
        return RegisterMobileNumberSendOtpData(
            isForeign = this.data?.isForeign ?: this.isForeign,
            token = this.data?.token ?: this.token,
        )
    }
}
