package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.google.gson.annotations.SerializedName as FieldAlias

data class ScanQRHistoryResponse(
    @FieldAlias("status")
    val status: Int? = null,
    @FieldAlias("message")
    val message: String? = null,
    @FieldAlias("data")
    val data: ScanQRHistoryData? = null
) {
    /**
     * Never null. Returns an empty list when data or its history list is null.
     */
    fun convertItemsToEntity() : List<ScanQRHistoryEntity> {
        return data?.scanQrHistories?.map { it.toEntity() } ?: listOf()
    }
}
