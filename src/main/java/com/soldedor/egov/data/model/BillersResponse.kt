/*
 * Outer biller list reply, where the billers getter reads data.listings.billers.
 */
package com.soldedor.egov.data.model

data class BillersResponse(
    val data: BillersData
) {
    val billers: List<Biller>
        get() = data.listings.billers
}
