/*
 * Maps one category object from JSON, using Gson field names, onto NewsCategoriesEntity.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NewsCategoriesItemResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("sequence") val sequence: Int,
    @SerializedName("status") val status: String
) {
    /**
     * Copies all four fields unchanged, matched by name.
     */
    fun toEntity(): NewsCategoriesEntity =
        NewsCategoriesEntity(id=id, name=name, status = status, sequence = sequence)
}
