/*
 * Models the cash-out reply: Gson fills the nested Data from refno, amount and created_at, and
 * toCashOutReceipt turns that into a CashOutReceipt.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class CashOutResponse(
    val data: Data? = null
) {
    data class Data(
        @field:SerializedName(value = "refno") val referenceNumber: String?,
        @field:SerializedName(value = "amount") val amount: String? = null,
        @field:SerializedName(value = "created_at") val createdAt: String? = null
    )

    /**
     * A missing data block or field becomes an empty string, so a reply without data yields a
     * receipt of three empty strings.
     */
    fun toCashOutReceipt(): CashOutReceipt {
        return CashOutReceipt(
            referenceNumber = data?.referenceNumber ?: "",
            amount = data?.amount ?: "",
            createdAt = data?.createdAt ?: ""
        )
    }
}
