/*
 * Wraps the JSON "data" object and maps each of its agencies, in order, to a SubAgencyEntity for
 * storage.
 */
package com.soldedor.egov.data.model

import com.soldedor.egov.data.database.local.entity.SubAgencyEntity
import com.google.gson.annotations.SerializedName

data class SubAgenciesResponse(
    @SerializedName(value = "data")
    val data: SubAgencies,
) {
    fun convertItemsToEntity(): List<SubAgencyEntity> {
        return data.agencies.map { agencyItem -> agencyItem.toEntity() }
    }
}
