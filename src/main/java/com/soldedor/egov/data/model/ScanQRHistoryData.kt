package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Null when scan_qr_history is absent, not an empty list.
 */
data class ScanQRHistoryData(
    @FieldAlias("scan_qr_history")
    val scanQrHistories: List<ScanQRHistory>? = null
)
