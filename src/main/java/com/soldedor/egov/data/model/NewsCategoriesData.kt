package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * categories has no default and is non-null, so a list is always required, though it may be empty.
 */
data class NewsCategoriesData(
    @field:b_2("categories")
    val categories: List<NewsCategoriesItemResponse>
)
