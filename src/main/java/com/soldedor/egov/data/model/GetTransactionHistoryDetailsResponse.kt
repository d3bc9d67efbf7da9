package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

data class GetTransactionHistoryDetailsResponse(
    val data: Data? = null,
) {
    /**
     * A logo of "N/A" in any letter case, or a missing logo, becomes an empty URL; missing meta
     * gives no details.
     */
    fun toTransactionDetails() = TransactionDetails(
        referenceNumber = data?.refNo ?: "",
        logo = if (data?.logo.equals("N/A", ignoreCase = true)) "" else data?.logo ?: "",
        details = data?.meta?.map { item ->
            TransactionDetails.Detail(
                label = item.label ?: "",
                value = item.value ?: "",
            )
        } ?: emptyList()
    )

    data class Data(
        @FieldAlias("refno") val refNo: String? = null,
        @FieldAlias("meta") val meta: List<Meta>? = null,
        @FieldAlias("logo") val logo: String? = null
    )

    data class Meta(
        @FieldAlias("label") val label: String? = null,
        @FieldAlias("value") val value: String? = null
    )
}
