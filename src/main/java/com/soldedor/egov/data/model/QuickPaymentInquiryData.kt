package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are non-null. toEntity compares status against "S".
 */
data class QuickPaymentInquiryData(
    @b_2("refno")
    val referenceNo: String,
    @b_2("biller")
    val billerName: String,
    @b_2("amount")
    val amount: String,
    @b_2("status")
    val status: String
)
