/*
 * Wraps a FundingListing, whose orders hold the FundingItem records.
 */
package com.soldedor.egov.data.model

data class FundingData(
    val listings: FundingListing
)
