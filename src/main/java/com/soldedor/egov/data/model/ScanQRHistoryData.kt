/*
 * Wraps the list of history entries read from the scan_qr_history key.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class ScanQRHistoryData(
    @SerializedName("scan_qr_history")
    val scanQrHistories: List<ScanQRHistory>? = null
)
