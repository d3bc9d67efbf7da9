package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

data class NewsCategoriesItemResponse(
    @b_2("id") val id: Int,
    @b_2("name") val name: String,
    @b_2("sequence") val sequence: Int,
    @b_2("status") val status: String
) {
    /**
     * Copies all four fields unchanged. None are nullable, so no defaults apply.
     */
    fun toEntity(): NewsCategoriesEntity =
        NewsCategoriesEntity(id=id, name=name, status = status, sequence = sequence)
}
