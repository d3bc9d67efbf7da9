/*
 * Holds a reference-number lookup result; Gson maps the JSON keys refno, amount and institution,
 * and keeps amount as text.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class SearchByRefNoResult(
    @SerializedName("refno") val referenceNo: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("institution") val billerCode: String
)
