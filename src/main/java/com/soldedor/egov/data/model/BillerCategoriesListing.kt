/*
 * Gson fills categories from the JSON key biller_category.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName

data class BillerCategoriesListing(
    @SerializedName("biller_category")
    val categories: List<BillerCategoryItemResponse>
)
