/*
 * Top-level response with status, message and a nested data object holding history entries.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.google.gson.annotations.SerializedName

data class ScanQRHistoryResponse(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: ScanQRHistoryData? = null
) {
    /**
     * Returns an empty list when data or its list is null, so callers never receive null.
     */
    fun convertItemsToEntity() : List<ScanQRHistoryEntity> {
        return data?.scanQrHistories?.map { it.toEntity() } ?: listOf()
    }
}
