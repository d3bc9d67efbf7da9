package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.MerchantIdEntity
import com.google.gson.annotations.SerializedName as FieldAlias

data class MerchantIdListResponse(
    @field:FieldAlias("status")
    val status: Int? = null,
    @field:FieldAlias("message")
    val message: String? = null,
    @field:FieldAlias("data")
    val data: MerchantData? = null,
) {
    /**
     * Returns an empty list, never null, when data or its merchantIds is null.
     */
    fun convertItemsToEntity(): List<MerchantIdEntity> {
        return data?.merchantIds?.map { it.toEntity() } ?: emptyList()
    }
}
