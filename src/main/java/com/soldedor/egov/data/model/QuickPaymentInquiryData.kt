/*
 * Inquiry result read from JSON, where SerializedName maps the short refno and biller keys onto
 * these properties.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class QuickPaymentInquiryData(
    @SerializedName("refno")
    val referenceNo: String,
    @SerializedName("biller")
    val billerName: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("status")
    val status: String
)
