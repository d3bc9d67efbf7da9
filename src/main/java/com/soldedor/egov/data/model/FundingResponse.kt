/*
 * Maps nested listing orders to Funding entities, recomputed on every access.
 */
package com.soldedor.egov.data.model

data class FundingResponse(val data: FundingData) {
    val entities: List<Funding>
        get() = data.listings.orders.map { it.toEntity() }
}
