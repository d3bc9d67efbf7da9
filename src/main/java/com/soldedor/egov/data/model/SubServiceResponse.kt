/*
 * Maps the services list inside a reply's data object to entities for storage.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.SubServiceEntity
import com.google.gson.annotations.SerializedName

data class SubServiceResponse(
    @field:SerializedName("data")
    val data: SubServiceData? = null,
) {
    /**
     * Returns an empty list when data or services is null.
     */
    fun convertItemsToEntity(): List<SubServiceEntity> =
        data?.subServices?.map { it.toEntity() } ?: emptyList()
}
