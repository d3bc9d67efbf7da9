/*
 * Wraps the top-level "data" object of a categories reply.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NewsCategoriesResponse(@SerializedName("data") val data: NewsCategoriesData) {
    /**
     * Maps each category item to an entity and keeps the reply's order.
     */
    fun convertItemsToEntity():List<NewsCategoriesEntity> =
        data.categories.map {
            it.toEntity()
        }
}
