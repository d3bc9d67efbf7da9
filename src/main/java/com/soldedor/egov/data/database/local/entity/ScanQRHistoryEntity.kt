/*
 * Holds one scan-history entry: an identifier, scope, verifier, description and creation time, all
 * optional.
 */
package com.soldedor.egov.data.database.local.entity

data class ScanQRHistoryEntity(
    val id: Int? = null,

    val uniqueId: String? = null,

    val scope: String? = null,

    val verifiedBy: String? = null,
    val description: String? = null,
    val createdAt: String? = null,
)
