/*
 * Gson-mapped record of one scan history entry. All fields are nullable and default to null, so
 * keys missing from the payload stay null. toEntity copies each field one-to-one into the database
 * entity type.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * SerializedName gives the wire keys; uniqid and verified_by differ from the property names.
 */
data class ScanQRHistory(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("uniqid")
    val uniqueId: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("verified_by")
    val verifiedBy: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
) : Serializable {
    /**
     * Fields pass by matching names, so a new property here needs a matching entity parameter to
     * be stored.
     */
    fun toEntity(): ScanQRHistoryEntity {
        return ScanQRHistoryEntity(
            id = id,
            uniqueId = uniqueId,
            scope = scope,
            verifiedBy = verifiedBy,
            description = description,
            createdAt = createdAt
        )
    }
}
