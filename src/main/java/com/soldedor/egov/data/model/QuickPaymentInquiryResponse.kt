/*
 * Converts an inquiry response into a display-ready QuickPaymentForm.
 */
package com.soldedor.egov.data.model

data class QuickPaymentInquiryResponse(
    val data: QuickPaymentInquiryData
) {
    fun toEntity(): QuickPaymentForm {
        return QuickPaymentForm(
            referenceNo = data.referenceNo,
            amount = "₱${data.amount}",
            status = if(data.status=="S") "PAID" else "PENDING",
            source = data.billerName
        )
    }
}
