/*
 * Display-ready payment summary built by QuickPaymentInquiryResponse.toEntity; Serializable
 * permits Java serialization.
 */
package com.soldedor.egov.data.model

import java.io.Serializable

data class QuickPaymentForm(
    val referenceNo: String,
    val amount: String,
    val status: String,
    val source: String
):Serializable
