/*
 * Holds a money request's code, recipient mobile, amount and reference ID; Serializable lets it
 * travel whole.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequestMoneyData(
    @SerializedName("code") val code: String,
    @SerializedName("mobile") val recipient: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("referenceid") val referenceId: String
) : Serializable
