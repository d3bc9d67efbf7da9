/*
 * Middle JSON layer, whose category listing is read from the listings key.
 */
package com.soldedor.egov.data.model

data class BillerCategoriesData(
    val listings: BillerCategoriesListing
)
