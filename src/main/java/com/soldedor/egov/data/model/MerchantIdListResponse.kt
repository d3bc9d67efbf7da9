/*
 * Wraps a merchant ID list reply with its status and message, and turns the listed items into
 * database entities.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.google.gson.annotations.SerializedName

data class MerchantIdListResponse(
    @field:SerializedName("status")
    val status: Int? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("data")
    val data: MerchantData? = null,
) {
    /**
     * Gives an empty list when data or merchantIds is null; otherwise each item's toEntity builds
     * one entity, in the same order.
     */
    fun convertItemsToEntity(): List<MerchantIdEntity> {
        return data?.merchantIds?.map { it.toEntity() } ?: emptyList()
    }
}
