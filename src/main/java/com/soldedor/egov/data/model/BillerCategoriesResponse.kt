/*
 * Top level of the category response, where categories sit under data.listings.biller_category.
 */
package com.soldedor.egov.data.model

data class BillerCategoriesResponse(
    val data: BillerCategoriesData
)
