package com.soldedor.egov.data.model

// ─── Paging ──────────────────────────────────────────────────────────────────

data class RemoteKey(
    val id: Long,
    val prevKey: Int?,
    val nextKey: Int?,
    val mediatorName: String
)
