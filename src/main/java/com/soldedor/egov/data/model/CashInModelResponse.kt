/*
 * Models a cash-in reply nested as data, then order; every order field, including status, URL and
 * both timestamps, is a plain String.
 */
package com.soldedor.egov.data.model

data class CashInModelResponse(
    val data: DataInfo
) {
    data class DataInfo(
        val order: OrderInfo
    ) {
        data class OrderInfo(
            val txnid: String,
            val credit: String,
            val status: String,
            val url: String,
            val expires_at: String,
            val created_at: String
        )
    }
}
