/*
 * Parses a fund history detail response and flattens its nested order into FundHistoryDetails,
 * mapping credit to amount and created_at to dateTime.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class GetFundHistoryDetailsResponse(
    val data: Data? = null
) {
    /**
     * If data or order is missing, every field becomes an empty string instead of failing.
     */
    fun toFundHistoryDetails() = FundHistoryDetails(
        referenceNumber = data?.order?.refNo.orEmpty(),
        paymentChannel = data?.order?.channel.orEmpty(),
        status = data?.order?.status.orEmpty(),
        amount = data?.order?.credit.orEmpty(),
        dateTime = data?.order?.createdAt.orEmpty()
    )
    data class Data(
        @SerializedName("order") val order: Order? = null
    )

    data class Order(
        @SerializedName("refno") val refNo: String? = null,
        @SerializedName("channel") val channel: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("credit") val credit: String? = null,
        @SerializedName("created_at") val createdAt: String? = null
    )
}
