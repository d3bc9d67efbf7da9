package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

data class GetFundHistoryDetailsResponse(
    val data: Data? = null
) {
    /**
     * A missing data or order still yields details, with every field an empty string.
     */
    fun toFundHistoryDetails() = FundHistoryDetails(
        referenceNumber = data?.order?.refNo.orEmpty(),
        paymentChannel = data?.order?.channel.orEmpty(),
        status = data?.order?.status.orEmpty(),
        amount = data?.order?.credit.orEmpty(),
        dateTime = data?.order?.createdAt.orEmpty()
    )
    data class Data(
        @FieldAlias("order") val order: Order? = null
    )

    /**
     * refNo is read from the key refno, without an underscore.
     */
    data class Order(
        @FieldAlias("refno") val refNo: String? = null,
        @FieldAlias("channel") val channel: String? = null,
        @FieldAlias("status") val status: String? = null,
        @FieldAlias("credit") val credit: String? = null,
        @FieldAlias("created_at") val createdAt: String? = null
    )
}
