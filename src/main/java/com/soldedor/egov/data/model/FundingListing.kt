/*
 * Holds the orders of a FundingData, each convertible through toEntity.
 */
package com.soldedor.egov.data.model

data class FundingListing(
    val orders: List<FundingItem>
)
