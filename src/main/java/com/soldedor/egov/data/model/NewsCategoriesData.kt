/*
 * Gson model wrapping the news category list found under the categories key.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class NewsCategoriesData(
    @field:SerializedName("categories")
    val categories: List<NewsCategoriesItemResponse>
)
