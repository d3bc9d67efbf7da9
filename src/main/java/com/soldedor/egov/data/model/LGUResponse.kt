/*
 * Gson model of the agency list response, unwrapped from its data object.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class LGUResponse(
    @SerializedName("data")
    val data : LGUData
) {
    /**
     * Maps each agency through toEntity and keeps their order, so an empty agencies list gives an
     * empty result.
     */
    fun convertItemsToEntity(): List<LGUEntity> {
        return data.agencies.map { it.toEntity() }
    }
}
