/*
 * Gson target for an exchange code plus a list of shared data strings, either of which may be
 * null.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ExchangeCodeResponse(
    @SerializedName("exchange_code")
    val exchangeCode: String? = null,
    @SerializedName("shared_data")
    val sharedData: List<String>? = null
)
