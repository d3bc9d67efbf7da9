/*
 * Maps a nullable transaction history response into TransactionDetails. It blanks absent values
 * and turns each meta entry into a label-value detail.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class GetTransactionHistoryDetailsResponse(
    val data: Data? = null,
) {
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
        @SerializedName("refno") val refNo: String? = null,
        @SerializedName("meta") val meta: List<Meta>? = null,
        @SerializedName("logo") val logo: String? = null
    )

    data class Meta(
        @SerializedName("label") val label: String? = null,
        @SerializedName("value") val value: String? = null
    )
}
